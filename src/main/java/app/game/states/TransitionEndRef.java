/*
 * Function reference to TransitionRunner.onTransitionEnd, bound to the holder's state queue in
 * BaseTurnState2's constructor and passed to CountedTransition's constructor. invoke casts its
 * argument to Transition and the receiver to TransitionRunner, so a receiver of another type fails
 * only when the reference is invoked.
 */
package app.game.states;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import transition.Transition;
import transition.TransitionRunner;

/* synthetic class */
final class TransitionEndRef extends FunctionReferenceImpl implements Function1 {
    TransitionEndRef(Object receiver) {
        super(1, receiver, TransitionRunner.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        dispatchTransitionEnd((Transition) obj);
        return Unit.INSTANCE;
    }

    public final void dispatchTransitionEnd(Transition p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((TransitionRunner) this.receiver).onTransitionEnd(p0);
    }
}
