/*
 * Base transition for checker animations that run on the move controller's action queue. The
 * constructor gives Transition a function reference that hands the finished transition to that
 * queue's onTransitionEnd, so calling complete lets the queue start the next move. Subclasses get
 * the checker overlay, a duration scaled by travel distance and a parabolic arc height.
 */
package game.checkeranimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.checkers.board.CheckerOverlay;
import app.checkers.board.MoveController;




import transition.Transition;
import transition.TransitionQueue;

public abstract class BaseAnimation extends Transition {
    private final CheckerOverlay transformer;

    /**
     * Scales duration by distance relative to the overlay's scaled size, then clamps it to 250–850
     * ms. With a size of 100, a distance of 50 gives 425 ms, 20 gives 170 and is raised to 250,
     * and 200 gives 1700 and is cut to 850.
     */
    protected final long getDuration(float distance) {
        var duration = (long) (distance * 850L / ((Number) transformer.getScaledSize().getValue()).floatValue());
        duration = Math.max(duration, 250L);
        duration = Math.min(duration, 850L);

        return duration;
    }

    protected final CheckerOverlay getTransformer() {
        return transformer;
    }

    /**
     * Computes 4f(1−f), which is 0 at both ends and peaks at 1 when f is 0.5; f = 0.25 gives 0.75.
     */
    protected final float getArcHeight(float framePart) {
        final float maxArcHeight = 4;
        return -maxArcHeight * (float) Math.pow(framePart, 2) + (maxArcHeight * framePart);
    }

    public BaseAnimation(MoveController holder) {
        // A null holder fails here, inside the super call, before the explicit check below runs.
        super(new ForwardTransitionEnd(holder.getActionQueue()));
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.transformer = holder.getCheckersHandler();
    }

    static final class ForwardTransitionEnd extends FunctionReferenceImpl implements Function1 {
        ForwardTransitionEnd(Object p) {
            super(1, p, TransitionQueue.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object p0) {
            invoke((Transition) p0);
            return Unit.INSTANCE;
        }

        public final void invoke(Transition transition) {
            Intrinsics.checkNotNullParameter(transition, "p0");
            TransitionQueue queue = (TransitionQueue) receiver;
            queue.onTransitionEnd(transition);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
}
