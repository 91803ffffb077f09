/*
 * Bound function reference that PanelTransition gives to the base Transition. Invoking it casts
 * its argument to Transition and forwards it to onTransitionEnd on the receiver, which must be a
 * TransitionRunner.
 */
package app.panel.transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import transition.Transition;
import transition.TransitionRunner;

final class TransitionEndRef extends FunctionReferenceImpl implements Function1 {
    TransitionEndRef(Object o) {
        super(1, o, TransitionRunner.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invokeOnTransitionEnd((Transition) obj);
        return Unit.INSTANCE;
    }

    public final void invokeOnTransitionEnd(Transition transition) {
        // A null transition throws here before it reaches the runner.
        Intrinsics.checkNotNullParameter(transition, "p0");
        ((TransitionRunner) receiver).onTransitionEnd(transition);
    }
}
