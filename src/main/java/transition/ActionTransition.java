/*
 * Runs its action synchronously on start and then completes itself at once, so unless it was
 * cancelled the done callback fires before start() returns.
 */
package transition;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ActionTransition extends Transition {

    private final Function0 action;

    public ActionTransition(Function1 onDoneCallback, Function0 action) {
        super(onDoneCallback);
        Intrinsics.checkNotNullParameter(onDoneCallback, "onDoneCallback");
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    @Override
    public void onStart() {
        action.invoke();
        complete();
    }
}
