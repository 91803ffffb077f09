/*
 * Wraps RegisterFragment3.register as a no-argument Kotlin function bound to one fragment.
 * bindRegisterAction hands it to the confirm button, and invoke runs register through the static
 * invokeRegister bridge.
 */
package app.auth.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;




final class RegisterFunction extends FunctionReferenceImpl implements Function0 {
    RegisterFunction(Object obj) {
        super(0, obj, RegisterFragment3.class, "register", "register()V", 0);
    }

    @Override
    public Object invoke() {
        invokeRegister();
        return Unit.INSTANCE;
    }

    public final void invokeRegister() {
        RegisterFragment3.invokeRegister((RegisterFragment3) this.receiver);
    }
}
