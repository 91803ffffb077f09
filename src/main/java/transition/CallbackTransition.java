/*
 * Hands the action a zero-argument callback when started and completes only when the action
 * invokes it, now or later; invoking it twice throws, since completion clears started.
 */
package transition;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackTransition extends Transition {

    private final Function1 action;

    public CallbackTransition(Function1 onEndCallback, Function1 action) {
        super(onEndCallback);
        Intrinsics.checkNotNullParameter(onEndCallback, "onEndCallback");
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    @Override
    public void onStart() {
        // the action receives a callback that ends this transition
        action.invoke(new EndCallbackAdapter(this));
    }
}
