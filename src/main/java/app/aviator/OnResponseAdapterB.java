package app.aviator;

import H4.x_2;

import V4.l_2;

import W4.k_2;
import W4.n_2;

import app.packet.InAviatorGetServerTimeCommand;

/**
 * Same forwarding as OnResponseAdapterA; this instance is the one passed to subscribe in start.
 */
final class OnResponseAdapterB extends k_2 implements l_2 {
  OnResponseAdapterB(Object receiver) {
    super(1, receiver, ServerTimeSync.SyncSession.class, "onResponse", "onResponse(Lcom/fenbeza/coreapp/rm/protocol/in/InAviatorGetServerTimeCommand;)V", 0);
  }

  @Override
  public Object o(Object object) {
    invokeOnResponse((InAviatorGetServerTimeCommand) object);
    return x_2.a;
  }

  public final void invokeOnResponse(InAviatorGetServerTimeCommand p0) {
    n_2.f(p0, "p0");
    ServerTimeSync.SyncSession.handleResponse((ServerTimeSync.SyncSession) f, p0);
  }
}
