package app.network;

import android.content.Context;

import V4.l_2;

import W4.k_2;
import W4.n_2;
import W4.y_2;

import app.net.packet.PortalRequestPacket;

import coreprotocol.PortalResponseMessage;

import player.PortalRequest;

/**
 * Portal request command: each PortalRequest is wrapped in a PortalRequestPacket, and the
 * "response" field is read from PortalResponseMessage.
 */
public final class PortalRequestProtocol extends CommandQueue {
  public PortalRequestProtocol(Context context) {
    super(context, PortalRequestFactory.instance, PortalResponseMessage.class, PortalResponseGetter.instance);
    n_2.f(context, "context");
  }

  static final class PortalRequestFactory extends k_2 implements l_2 {
    public static final PortalRequestFactory instance = new PortalRequestFactory();

    PortalRequestFactory() {
      // The descriptor names a constructor taking a PortalRequest. Keep it in step with create().
      super(1, PortalRequestPacket.class, "<init>", "<init>(Lcom/fenbeza/coreapp/protocol/data/PortalRequest;)V", 0);
    }

    @Override
    public Object o(Object p1) {
      // Any argument that is not a PortalRequest throws ClassCastException.
      return create((PortalRequest) p1);
    }

    public final PortalRequestPacket create(PortalRequest p0) {
      n_2.f(p0, "p0");
      return new PortalRequestPacket(p0);
    }
  }

  static final class PortalResponseGetter extends y_2 {
    public static final PortalResponseGetter instance = new PortalResponseGetter();

    PortalResponseGetter() {
      // The descriptor names getResponse. Keep it matching the call in get().
      super(PortalResponseMessage.class, "response", "getResponse()Lcom/fenbeza/coreapp/protocol/data/PortalResponse;", 0);
    }

    @Override
    public Object get(Object p1) {
      // Any argument that is not a PortalResponseMessage throws ClassCastException.
      return ((PortalResponseMessage) p1).getResponse();
    }
  }
}
