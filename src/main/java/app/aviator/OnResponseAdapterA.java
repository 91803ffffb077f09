/*
 * Function object that lets the command dispatcher deliver a SimpleTimePacket to a SyncSession;
 * invoke casts its argument, rejects null and forwards it to the session's private onResponse
 * through SyncSession.handleResponse.
 */
package app.aviator;




import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.packet.SimpleTimePacket;

final class OnResponseAdapterA extends FunctionReferenceImpl implements Function1 {
  OnResponseAdapterA(Object receiver) {
    super(1, receiver, ServerTimeSync.SyncSession.class, "onResponse", "onResponse(Lcom/fenbeza/coreapp/rm/protocol/in/InAviatorGetServerTimeCommand;)V", 0);
  }

  @Override
  public Object invoke(Object object) {
    // An argument that is not a SimpleTimePacket fails here with ClassCastException.
    invokeOnResponse((SimpleTimePacket) object);
    return Unit.INSTANCE;
  }

  public final void invokeOnResponse(SimpleTimePacket p0) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    ServerTimeSync.SyncSession.handleResponse((ServerTimeSync.SyncSession) receiver, p0);
  }
}
