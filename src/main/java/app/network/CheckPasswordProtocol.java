/*
 * Sets up a CommandQueue for password checks. It passes a factory that turns a String array into a
 * CredentialsPacket, CheckPasswordResponse as the expected response class, and a getter that pulls
 * the result out of that response.
 */
package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import android.content.Context;



import app.net.packet.CredentialsPacket;

import coreprotocol.CheckPasswordResponse;

public final class CheckPasswordProtocol extends CommandQueue {
  public CheckPasswordProtocol(Context context) {
    super(
        context,
        CheckPasswordFactory.instance,
        CheckPasswordResponse.class,
        CheckPasswordResultGetter.instance
    );
    Intrinsics.checkNotNullParameter(context, "context");
  }

  static final class CheckPasswordFactory extends FunctionReferenceImpl implements Function1 {
    public static final CheckPasswordFactory instance = new CheckPasswordFactory();

    CheckPasswordFactory() {
      // Metadata for a one-argument reference to the CredentialsPacket constructor. The actual
      // construction happens in create.
      super(1, CredentialsPacket.class, "<init>", "<init>([Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
      // The argument must be a String array. Any other type fails with a ClassCastException.
      return create((String[]) p1);
    }

    public final CredentialsPacket create(String[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new CredentialsPacket(p0);
    }
  }

  static final class CheckPasswordResultGetter extends PropertyReference1Impl {
    public static final CheckPasswordResultGetter instance = new CheckPasswordResultGetter();

    CheckPasswordResultGetter() {
      // The name and signature passed here are reflection metadata only. get calls getResult
      // directly.
      super(CheckPasswordResponse.class, "result", "getResult()Lcom/fenbeza/coreapp/protocol/data/CheckPasswordResult;", 0);
    }

    @Override
    public Object get(Object p1) {
      return ((CheckPasswordResponse) p1).getResult();
    }
  }
}
