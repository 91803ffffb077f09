/*
 * Wraps a CallbackTransition as a zero-argument function; invoking it calls the transition's
 * complete(), which fires the done callback, returns early if cancelled, or throws if not started.
 */
package transition;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function0;

// Function reference to the "end" of a CallbackTransition
final /* synthetic */ class EndCallbackAdapter extends FunctionReferenceImpl implements Function0 {
    EndCallbackAdapter(Object receiver) { super(0, receiver, CallbackTransition.class, "end", "end()V", 0); }

    @Override
    public Object invoke() {
        this.end();
        return Unit.INSTANCE;
    }

    public final void end() {
        ((CallbackTransition) receiver).complete();
    }
}
