/*
 * Implements two-tap moves with a lifted checker. A touch stores the stack through select. A
 * release on that same stack lifts a floating copy of its checker into the overlay and highlights
 * where it may go. A second touch and release on a highlighted stack completes the move. The
 * fields pressedIndex, selectedStack and tempCheckerIndex carry this state between calls, and
 * clear resets all three and removes the floating checker.
 */
package app.checkers.board;



import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.board.moves.GameController;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.GameBoardView;

import java.util.Set;

public final class AnimatedStackSelector implements StackSelector {
    private final CheckerOverlay tempCheckersHandler;
    private final HighlightsUpdater highlightsUpdater;
    private CheckerStackView selectedStack;
    /**
     * Board index of the lifted stack; non-null means a checker is picked up and waiting for a
     * target.
     */
    private Integer pressedIndex;
    /**
     * Overlay index of the floating checker, kept so clear can remove it again.
     */
    private Integer tempCheckerIndex;

    public AnimatedStackSelector(GameBoardView boardView, HighlightsUpdater highlightsUpdater) {
        Intrinsics.checkNotNullParameter(boardView, "boardView");
        Intrinsics.checkNotNullParameter(highlightsUpdater, "highlightsUpdater");
        this.highlightsUpdater = highlightsUpdater;
        this.tempCheckersHandler = boardView.getTempCheckersHandler();
    }

    @Override
    public void select(CheckerStackView stack) {
        Intrinsics.checkNotNullParameter(stack, "stack");
        this.selectedStack = stack;
        // The touched stack is marked as a drop zone only while a checker is lifted; on the first
        // touch nothing is highlighted yet.
        if (!(this.pressedIndex == null)) {
            highlightsUpdater.selectStack(stack);
        }

    }

    @Override
    public void onStackTapped(GameController turnsHandler, final CheckerStackView stack, int index) {
        Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
        Intrinsics.checkNotNullParameter(stack, "stack");

        Number pressed = this.pressedIndex;
        Unit tapped;
        if (pressed != null) {
            int startIndex = pressed.intValue();
            // The move is finished only when touch and release hit the same stack, and releasing
            // elsewhere cancels the lift. Example: with a checker lifted from 4, touching 9 then
            // releasing on 9 gives finishMoveFromTo(4, 9).
            if (Intrinsics.areEqual(this.selectedStack, stack)) {
                // clear runs before finishMoveFromTo, so the floating checker is already removed
                // when the move is handed to the controller.
                this.clear();
                turnsHandler.finishMoveFromTo(startIndex, index);
            } else {
                this.clear();
            }

            tapped = Unit.INSTANCE;
        } else {
            tapped = null;
        }

        // tapped is non-null only when a lift was pending, so the lift branch below runs only for
        // releases with nothing lifted.
        if (tapped == null) {
            if (Intrinsics.areEqual(selectedStack, stack)) {
                this.pressedIndex = index;
                Set dropTargets = turnsHandler.getMoveOptions().getMovesForValue(index);
                // addChecker returns a pair whose first element is the overlay index of the new
                // floating checker.
                int tempIndex = ((Number) this.tempCheckersHandler.addChecker(stack).getFirst()).intValue();
                CheckerOverlay.CheckerMover tempCheckerTransformation = this.tempCheckersHandler.createMover(tempIndex);
                ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.7F, 1.0F});
                animator.setDuration(100L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                // Each frame passes the animator's elapsed fraction to fadeShadow of the floating
                // checker over 100 ms.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    private void applyFraction(CheckerOverlay.CheckerMover $tempCheckerTransformation, ValueAnimator it) {
                        Intrinsics.checkNotNullParameter($tempCheckerTransformation, "$tempCheckerTransformation");
                        Intrinsics.checkNotNullParameter(it, "it");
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

            // Every release without a lift drops selectedStack, so a later release counts only
            // after a new touch.
            this.selectedStack = null;
        }

    }

    @Override
    public void clear() {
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
