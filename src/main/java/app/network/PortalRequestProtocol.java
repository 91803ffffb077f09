/*
 * Sets up a CommandQueue for portal requests. It passes a factory that wraps a PortalRequest in a
 * PortalRequestPacket, PortalResponseMessage as the expected response class, and a getter that
 * returns the message's response.
 */
package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import android.content.Context;



import app.net.packet.PortalRequestPacket;

import coreprotocol.PortalResponseMessage;

import player.PortalRequest;

public final class PortalRequestProtocol extends CommandQueue {
  public PortalRequestProtocol(Context context) {
    super(context, PortalRequestFactory.instance, PortalResponseMessage.class, PortalResponseGetter.instance);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  static final class PortalRequestFactory extends FunctionReferenceImpl implements Function1 {
    public static final PortalRequestFactory instance = new PortalRequestFactory();

    PortalRequestFactory() {
      // Metadata for a one-argument constructor reference to PortalRequestPacket. The real work is
      // in create.
      super(1, PortalRequestPacket.class, "<init>", "<init>(Lcom/fenbeza/coreapp/protocol/data/PortalRequest;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
      // The queue must pass a PortalRequest. Any other type fails with a ClassCastException.
      return create((PortalRequest) p1);
    }

    public final PortalRequestPacket create(PortalRequest p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new PortalRequestPacket(p0);
    }
  }

  static final class PortalResponseGetter extends PropertyReference1Impl {
    public static final PortalResponseGetter instance = new PortalResponseGetter();

    PortalResponseGetter() {
      // The property name and signature are reflection metadata only. get calls getResponse on the
      // cast message.
      super(PortalResponseMessage.class, "response", "getResponse()Lcom/fenbeza/coreapp/protocol/data/PortalResponse;", 0);
    }

    @Override
    public Object get(Object p1) {
      return ((PortalResponseMessage) p1).getResponse();
    }
  }
}
