/*
 * Sets up a CommandQueue for portal image requests. It passes a factory that wraps an Identifier
 * in a ConfirmPacket, PortalImageResponse as the expected response class, and a getter that
 * extracts the portal image load result.
 */
package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import android.content.Context;



import app.net.packet.ConfirmPacket;

import coreprotocol.PortalImageResponse;

import player.Identifier;

public final class PortalImageProtocol extends CommandQueue {
  public PortalImageProtocol(Context context) {
    super(context, PortalImageFactory.instance, PortalImageResponse.class, PortalImageResultGetter.instance);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  static final class PortalImageFactory extends FunctionReferenceImpl implements Function1 {
    public static final PortalImageFactory instance = new PortalImageFactory();

    PortalImageFactory() {
      // Metadata for a one-argument constructor reference to ConfirmPacket. The real work is in
      // create.
      super(1, ConfirmPacket.class, "<init>", "<init>(Lcom/fenbeza/coreapp/protocol/data/PortalImageRequest;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
      // The queue must pass an Identifier. Any other type fails with a ClassCastException.
      return create((Identifier) p1);
    }

    public final ConfirmPacket create(Identifier p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new ConfirmPacket(p0);
    }
  }

  static final class PortalImageResultGetter extends PropertyReference1Impl {
    public static final PortalImageResultGetter instance = new PortalImageResultGetter();

    PortalImageResultGetter() {
      // The property name and signature are reflection metadata only. get calls
      // getPortalImageLoadResult on the cast response.
      super(PortalImageResponse.class, "portalImageLoadResult", "getPortalImageLoadResult()Lcom/fenbeza/coreapp/protocol/data/PortalImageLoadResult;", 0);
    }

    @Override
    public Object get(Object p1) {
      return ((PortalImageResponse) p1).getPortalImageLoadResult();
    }
  }
}
