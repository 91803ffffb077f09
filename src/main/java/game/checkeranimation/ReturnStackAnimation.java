/*
 * Same move as DoneStackAnimation, with mask 24 forcing an arc and no delay, but each frame plays
 * the DONE checker animation backward.
 */
package game.checkeranimation;

import kotlin.jvm.internal.Intrinsics;
import app.checkers.board.CheckerOverlay;
import app.checkers.board.MoveController;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.CheckerView;


public final class ReturnStackAnimation extends CheckerMoveAnimation {

    public ReturnStackAnimation(
            MoveController holder,
            CheckerStackView fromStack,
            CheckerStackView doneStack
    ) {
        super(holder, fromStack, doneStack, false, 0L, 24, null);

        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(fromStack, "fromStack");
        Intrinsics.checkNotNullParameter(doneStack, "doneStack");
    }

    @Override // game.checkeranimation.CheckerMoveAnimation
    public void applyFrame(CheckerOverlay.CheckerMover transformationApplier, float framePart) {
        Intrinsics.checkNotNullParameter(transformationApplier, "transformationApplier");
        // Inverts the fraction, so 0.25 into the move shows the DONE animation at 0.75, undoing it
        // by arrival.
        transformationApplier.animate(1 - framePart, CheckerView.AnimationType.DONE);
    }
}
