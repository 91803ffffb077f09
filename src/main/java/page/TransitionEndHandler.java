/*
 * Function reference to TransitionRunner.onTransitionEnd, with the runner as its receiver.
 * BaseTransition passes it to the Transition superclass, and invoking it with a transition
 * forwards that transition to the runner.
 */
package page;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import transition.Transition;
import transition.TransitionRunner;

final class TransitionEndHandler extends FunctionReferenceImpl implements Function1 {
    TransitionEndHandler(Object $receiver) {
        super(1, $receiver, TransitionRunner.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invokeTransitionEnd((Transition) obj);
        return Unit.INSTANCE;
    }

    public final void invokeTransitionEnd(Transition p0) {
        // A null transition throws here before it reaches the runner.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((TransitionRunner) this.receiver).onTransitionEnd(p0);
    }
}
