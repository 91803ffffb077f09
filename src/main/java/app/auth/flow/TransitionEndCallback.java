/*
 * Wraps a TransitionRunner so that a Transition's end can be reported through a one-argument
 * function. invoke casts its argument to Transition and calls the receiver's finish with it. The
 * receiver must be a TransitionRunner, or the cast fails at call time.
 */
package app.auth.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import transition.Transition;
import transition.TransitionRunner;

final class TransitionEndCallback extends FunctionReferenceImpl implements Function1 {
    TransitionEndCallback(Object receiver) {
        super(1, receiver, TransitionRunner.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        onTransitionEnd((Transition) object);
        return Unit.INSTANCE;
    }

    public final void onTransitionEnd(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "p0");
        ((TransitionRunner) this.receiver).finish(transition);
    }
}
