package app.auth.fragments;

import H4.Unit;

import app.account.RegisterInfo;
import app.account.RegisterResult;

import V4.Function2;

import W4.FunctionReferenceImpl;
import W4.Intrinsics;

/**
 * Two-argument function carrying the request and its result to onRegisterResult through
 * dispatchRegisterResult.
 */
final class RegisterResultFunction extends FunctionReferenceImpl implements Function2 {
    RegisterResultFunction(Object obj) {
        super(2, obj, RegisterFragment3.class, "onRegisterResult", "onRegisterResult(Lcom/fenbeza/network/data/RegisterInfo;Lcom/fenbeza/network/data/RegisterResult;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The result may be null; onRegisterResult then only resets the confirm button. Wrong
        // argument types throw ClassCastException.
        handleResult((RegisterInfo) obj, (RegisterResult) obj2);
        return Unit.a;
    }

    public final void handleResult(RegisterInfo p0, RegisterResult p1) {
        Intrinsics.f(p0, "p0");
        RegisterFragment3.dispatchRegisterResult((RegisterFragment3) this.f, p0, p1);
    }
}
