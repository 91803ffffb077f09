/*
 * A Kotlin one-argument function object whose invoke treats its argument as a no-argument
 * function, runs it and returns Unit. RepeatingTask passes the shared INSTANCE to forEachObserver
 * on its queue.
 */
package app.timing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Invokes the queued action it is given.
final class CallAction extends Lambda implements Function1 {
    public static final CallAction INSTANCE = new CallAction();

    CallAction() {
        // The 1 passed up is the function's arity.
        super(1);
    }

    public final void runAction(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "$this$invoke");
        action.invoke();
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Function0 fails this cast with ClassCastException.
        runAction((Function0) obj);
        return Unit.INSTANCE;
    }
}
