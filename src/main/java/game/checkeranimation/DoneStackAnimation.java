package game.checkeranimation;

import app.checkers.board.CheckerOverlay;
import app.checkers.board.MoveController;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.CheckerView;

import W4.Intrinsics;

public final class DoneStackAnimation extends CheckerMoveAnimation {

    public DoneStackAnimation(
            MoveController holder,
            CheckerStackView fromStack,
            CheckerStackView doneStack
    ) {
        // Mask 24 forces the defaults, so reversed is true and delay 0. The false and 0L given
        // here have no effect.
        super(holder, fromStack, doneStack, false, 0L, 24, null);

        Intrinsics.f(holder, "holder");
        Intrinsics.f(fromStack, "fromStack");
        Intrinsics.f(doneStack, "doneStack");
    }

    @Override // game.checkeranimation.CheckerMoveAnimation
    public void applyFrame(CheckerOverlay.CheckerMover transformationApplier, float framePart) {
        Intrinsics.f(transformationApplier, "transformationApplier");
        // The DONE effect follows the frame fraction: 0 at the start, 1 on arrival.
        transformationApplier.animate(framePart, CheckerView.AnimationType.DONE);
    }
}
