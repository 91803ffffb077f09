package app.network;

import android.content.Context;

import V4.l_2;

import W4.k_2;
import W4.n_2;
import W4.y_2;

import app.net.packet.CredentialsPacket;

import coreprotocol.CheckPasswordResponse;

/**
 * Check-password command: each String array argument is wrapped in a CredentialsPacket, and the
 * "result" field is read from CheckPasswordResponse.
 */
public final class CheckPasswordProtocol extends CommandQueue {
  public CheckPasswordProtocol(Context context) {
    super(
        context,
        CheckPasswordFactory.instance,
        CheckPasswordResponse.class,
        CheckPasswordResultGetter.instance
    );
    n_2.f(context, "context");
  }

  static final class CheckPasswordFactory extends k_2 implements l_2 {
    public static final CheckPasswordFactory instance = new CheckPasswordFactory();

    CheckPasswordFactory() {
      // The descriptor names a constructor taking a String array. Keep it in step with create().
      super(1, CredentialsPacket.class, "<init>", "<init>([Ljava/lang/String;)V", 0);
    }

    @Override
    public Object o(Object p1) {
      // Any argument that is not a String array throws ClassCastException.
      return create((String[]) p1);
    }

    public final CredentialsPacket create(String[] p0) {
      n_2.f(p0, "p0");
      return new CredentialsPacket(p0);
    }
  }

  static final class CheckPasswordResultGetter extends y_2 {
    public static final CheckPasswordResultGetter instance = new CheckPasswordResultGetter();

    CheckPasswordResultGetter() {
      // The descriptor names getResult. Keep it matching the call in get().
      super(CheckPasswordResponse.class, "result", "getResult()Lcom/fenbeza/coreapp/protocol/data/CheckPasswordResult;", 0);
    }

    @Override
    public Object get(Object p1) {
      // Any argument that is not a CheckPasswordResponse throws ClassCastException.
      return ((CheckPasswordResponse) p1).getResult();
    }
  }
}
