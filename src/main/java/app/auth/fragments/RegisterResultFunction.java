/*
 * Wraps RegisterFragment3.onRegisterResult as a two-argument function bound to one fragment, held
 * by the LifecycleCallback that register queues with each RegisterRequest. invoke casts the
 * arguments to the request and its RegisterResult and forwards them through
 * dispatchRegisterResult.
 */
package app.auth.fragments;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.account.RegisterRequest;
import app.account.RegisterResult;



final class RegisterResultFunction extends FunctionReferenceImpl implements Function2 {
    RegisterResultFunction(Object obj) {
        super(2, obj, RegisterFragment3.class, "onRegisterResult", "onRegisterResult(Lcom/fenbeza/network/data/RegisterInfo;Lcom/fenbeza/network/data/RegisterResult;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        handleResult((RegisterRequest) obj, (RegisterResult) obj2);
        return Unit.INSTANCE;
    }

    public final void handleResult(RegisterRequest p0, RegisterResult p1) {
        // The request must not be null. A null result is passed on, and the fragment then only
        // resets its button.
        Intrinsics.checkNotNullParameter(p0, "p0");
        RegisterFragment3.dispatchRegisterResult((RegisterFragment3) this.receiver, p0, p1);
    }
}
