/*
 * Moves a checker onto the done stack. Mask 24 sets bits 8 and 0x10, so the passed false and 0 are
 * replaced by reversed true and a delay of 0, and the checker arcs with no delay. Each frame also
 * plays the DONE checker animation forward.
 */
package game.checkeranimation;

import kotlin.jvm.internal.Intrinsics;
import app.checkers.board.CheckerOverlay;
import app.checkers.board.MoveController;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.CheckerView;


public final class DoneStackAnimation extends CheckerMoveAnimation {

    public DoneStackAnimation(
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
        // Passes the fraction through unchanged, so the DONE animation runs from 0 to 1 as the
        // checker travels.
        transformationApplier.animate(framePart, CheckerView.AnimationType.DONE);
    }
}
