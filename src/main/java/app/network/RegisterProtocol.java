/*
 * Sets up a CommandQueue for registration. It passes a factory that wraps a RegisterRequest in a
 * RegisterPacket, RegisterResultCommand as the expected response class, and a getter that reads
 * the command's result.
 */
package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import android.content.Context;



import app.account.RegisterRequest;

import app.packet3.RegisterResultCommand;

import netrequests.RegisterPacket;

public final class RegisterProtocol extends CommandQueue {
  public RegisterProtocol(Context context) {
    super(context, RegisterFactory.instance, RegisterResultCommand.class, RegisterResultGetter.instance);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  static final class RegisterFactory extends FunctionReferenceImpl implements Function1 {
    public static final RegisterFactory instance = new RegisterFactory();

    RegisterFactory() {
      // Metadata for a one-argument constructor reference to RegisterPacket. The real work is in
      // create.
      super(1, RegisterPacket.class, "<init>", "<init>(Lcom/fenbeza/network/data/RegisterInfo;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
      // The queue must pass a RegisterRequest. Any other type fails with a ClassCastException.
      return create((RegisterRequest) p1);
    }

    public final RegisterPacket create(RegisterRequest p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new RegisterPacket(p0);
    }
  }

  static final class RegisterResultGetter extends PropertyReference1Impl {
    public static final RegisterResultGetter instance = new RegisterResultGetter();

    RegisterResultGetter() {
      // The property is described as "registerResult", but get reads the value through getResult
      // on the cast command.
      super(RegisterResultCommand.class, "registerResult", "getRegisterResult()Lcom/fenbeza/network/data/RegisterResult;", 0);
    }

    @Override
    public Object get(Object p1) {
      return ((RegisterResultCommand) p1).getResult();
    }
  }
}
