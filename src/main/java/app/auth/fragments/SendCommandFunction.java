/*
 * Wraps PasswordRecoveryFragment.sendCommand as a no-argument function bound to one fragment.
 * bindSubmitAction gives it to the submit button's showButton, and invoke sends the command
 * through retrievePasswordBridge.
 */
package app.auth.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;




final class SendCommandFunction extends FunctionReferenceImpl implements Function0 {
    SendCommandFunction(Object obj) {
        super(0, obj, PasswordRecoveryFragment.class, "sendCommand", "sendCommand()V", 0);
    }

    @Override
    public Object invoke() {
        invokeSendCommand();
        return Unit.INSTANCE;
    }

    public final void invokeSendCommand() {
        PasswordRecoveryFragment.retrievePasswordBridge((PasswordRecoveryFragment) this.receiver);
    }
}
