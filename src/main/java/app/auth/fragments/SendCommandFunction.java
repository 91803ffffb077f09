package app.auth.fragments;

import H4.Unit;

import V4.Function0;

import W4.FunctionReferenceImpl;

/**
 * Zero-argument function that runs the fragment's sendCommand through retrievePasswordBridge and
 * returns Unit.
 */
final class SendCommandFunction extends FunctionReferenceImpl implements Function0 {
    SendCommandFunction(Object obj) {
        super(0, obj, PasswordRecoveryFragment.class, "sendCommand", "sendCommand()V", 0);
    }

    @Override
    public Object invoke() {
        invokeSendCommand();
        return Unit.a;
    }

    public final void invokeSendCommand() {
        PasswordRecoveryFragment.retrievePasswordBridge((PasswordRecoveryFragment) this.f);
    }
}
