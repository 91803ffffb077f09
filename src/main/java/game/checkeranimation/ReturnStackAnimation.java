package game.checkeranimation;

import app.checkers.board.CheckerOverlay;
import app.checkers.board.MoveController;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.CheckerView;

import W4.Intrinsics;

public final class ReturnStackAnimation extends CheckerMoveAnimation {

    public ReturnStackAnimation(
            MoveController holder,
            CheckerStackView fromStack,
            CheckerStackView doneStack
    ) {
        // Mask 24 forces reversed true and delay 0, as in DoneStackAnimation.
        super(holder, fromStack, doneStack, false, 0L, 24, null);

        Intrinsics.f(holder, "holder");
        Intrinsics.f(fromStack, "fromStack");
        Intrinsics.f(doneStack, "doneStack");
    }

    @Override // game.checkeranimation.CheckerMoveAnimation
    public void applyFrame(CheckerOverlay.CheckerMover transformationApplier, float framePart) {
        Intrinsics.f(transformationApplier, "transformationApplier");
        // Runs the DONE effect backwards: 1 at the start down to 0 on arrival.
        transformationApplier.animate(1 - framePart, CheckerView.AnimationType.DONE);
    }
}
