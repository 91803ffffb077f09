package app.checkers.board;

import W4.n_2;

import H4.x_2;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.board.moves.GameController;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.GameBoardView;

import java.util.Set;

/**
 * Two-step tapping. The first tap on a movable stack lifts a temporary checker and shows drop
 * targets; a tap on a drop target then finishes the move from the lifted index to the tapped one.
 */
public final class AnimatedStackSelector implements StackSelector {
    private final CheckerOverlay tempCheckersHandler;
    private final HighlightsUpdater highlightsUpdater;
    private CheckerStackView selectedStack;
    private Integer pressedIndex;
    private Integer tempCheckerIndex;

    public AnimatedStackSelector(GameBoardView boardView, HighlightsUpdater highlightsUpdater) {
        n_2.f(boardView, "boardView");
        n_2.f(highlightsUpdater, "highlightsUpdater");
        this.highlightsUpdater = highlightsUpdater;
        this.tempCheckersHandler = boardView.getTempCheckersHandler();
    }

    @Override
    public void select(CheckerStackView stack) {
        n_2.f(stack, "stack");
        this.selectedStack = stack;
        // While a checker is lifted, a touched drop target is shown as the drop zone.
        if (!(this.pressedIndex == null)) {
            highlightsUpdater.selectStack(stack);
        }

    }

    @Override
    public void onStackTapped(GameController turnsHandler, final CheckerStackView stack, int index) {
        n_2.f(turnsHandler, "turnsHandler");
        n_2.f(stack, "stack");

        Number pressed = this.pressedIndex;
        x_2 tapped;
        if (pressed != null) {
            int startIndex = pressed.intValue();
            // clear runs before finishMoveFromTo so the temporary checker is removed before the
            // move is made.
            if (n_2.a(this.selectedStack, stack)) {
                this.clear();
                turnsHandler.finishMoveFromTo(startIndex, index);
            } else {
                this.clear();
            }

            tapped = x_2.a;
        } else {
            tapped = null;
        }

        // With nothing lifted, a release on the stack just touched lifts a checker; a release
        // elsewhere does nothing.
        if (tapped == null) {
            if (n_2.a(selectedStack, stack)) {
                this.pressedIndex = index;
                Set dropTargets = turnsHandler.getMoveOptions().getMovesForValue(index);
                // The overlay index is kept so clear can remove this temporary checker.
                int tempIndex = ((Number) this.tempCheckersHandler.addChecker(stack).c()).intValue();
                CheckerOverlay.CheckerMover tempCheckerTransformation = this.tempCheckersHandler.createMover(tempIndex);
                ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.7F, 1.0F});
                animator.setDuration(100L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    private void applyFraction(CheckerOverlay.CheckerMover $tempCheckerTransformation, ValueAnimator it) {
                        n_2.f($tempCheckerTransformation, "$tempCheckerTransformation");
                        n_2.f(it, "it");
                        // The animated fraction runs from 0 to 1 regardless of the 0.7–1.0 values
                        // given to ofFloat.
                        $tempCheckerTransformation.fadeShadow(it.getAnimatedFraction());
                    }

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        this.applyFraction(tempCheckerTransformation, animation);
                    }
                });
                animator.start();
                this.tempCheckerIndex = tempIndex;
                this.highlightsUpdater.highlightDropTargets(dropTargets);
            }

            // Reset so the next release needs a fresh touch to count.
            this.selectedStack = null;
        }

    }

    @Override
    public void clear() {
        // Removes the temporary checker only if one was added; a second call finds null and
        // removes nothing.
        Number tempIndex = this.tempCheckerIndex;
        if (tempIndex != null) {
            int checkerIndex = tempIndex.intValue();
            this.tempCheckersHandler.removeChecker(checkerIndex);
        }

        this.tempCheckerIndex = null;
        this.selectedStack = null;
        this.pressedIndex = null;
    }
}
