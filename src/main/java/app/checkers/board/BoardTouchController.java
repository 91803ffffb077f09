/*
 * Routes touch events on the board to three collaborators that share one HighlightsUpdater: a
 * stack selector for tap-to-move, a drag controller and a long-press handler. A touch on a movable
 * stack starts all three at once. The release then either ends the drag or, when no drag began,
 * resets highlights and lets the selector treat it as a tap. A setting read once at construction
 * picks a selector that moves on a single tap or one that needs two taps.
 */
package app.checkers.board;




import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Point;

import app.zalnovio.screens.ServiceLocatorKt;
import app.board.moves.GameController;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.GameBoardView;

public final class BoardTouchController {
    private final HighlightsUpdater highlightsUpdater;
    private final boolean directMode;
    private final StackSelector selector;
    private final CheckerDragController dragController;
    private final LongPressHandler longPressHandler;

    public BoardTouchController(GameBoardView boardView, HighlightsUpdater highlightsUpdater) {
        Intrinsics.checkNotNullParameter(boardView, "boardView");
        Intrinsics.checkNotNullParameter(highlightsUpdater, "highlightsUpdater");
        this.highlightsUpdater = highlightsUpdater;
        Context context = boardView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Read once, so changing the setting later has no effect on this instance.
        this.directMode = ServiceLocatorKt.serviceLocator(context).getSoundSettings().getOneTapHandling();
        this.selector = this.directMode ? new DirectStackSelector() : new AnimatedStackSelector(boardView, highlightsUpdater);
        this.dragController = new CheckerDragController(boardView, highlightsUpdater);
        // When the long press fires, the tap selection is cleared so the following release is not
        // taken as a tap on that stack.
        this.longPressHandler = new LongPressHandler(boardView, highlightsUpdater, new Function0() {
            @Override
            public Object invoke() {
                selector.clear();
                return Unit.INSTANCE;
            }
        });
    }

    public final void reset() {
        selector.clear();
        longPressHandler.cancelPending();
        dragController.cancelDrag();
    }

    public final void onPause() {
    }

    public final void onTurnChanged(GameController turnsHandler) {
        Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
        selector.clear();
        longPressHandler.resetHighlights(turnsHandler);
        dragController.restoreDrag(turnsHandler);
    }

    public final boolean onStackTouched(GameController turnsHandler, CheckerStackView stack, int index) {
        Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
        Intrinsics.checkNotNullParameter(stack, "stack");
        boolean outer;
        // Only non-empty stacks marked CAN_MOVE start a selection, a drag and the long-press
        // timer. The return value tells the caller whether the touch was taken.
        if (stack.getHighlight() == CheckerStackView.Highlight.CAN_MOVE && stack.getState().getCount() > 0) {
            selector.select(stack);
            dragController.startDrag(turnsHandler, stack, index, stack.getLastChecker());
            longPressHandler.schedulePress(turnsHandler, index);
            outer = true;
            return outer;
        } else {
            // In single-tap mode touches on drop targets are not consumed, because that selector
            // has no second tap. In two-tap mode they are selected as the target of the second
            // tap.
            if (!directMode)
            if (stack.getHighlight() == CheckerStackView.Highlight.CAN_DROP) {
                selector.select(stack);
                outer = true;
                return outer;
            }

        }

        return false;
    }

    public final void onStackReleased(GameController turnsHandler, CheckerStackView stack, int index) {
        Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
        Intrinsics.checkNotNullParameter(stack, "stack");
        if (dragController.isDragging()) {
            dragController.drop(turnsHandler, stack, index);
        } else {
            // Highlights are reset to the movable stacks before onStackTapped, so the drop targets
            // the selector then highlights are not overwritten.
            longPressHandler.resetHighlights(turnsHandler);
            dragController.clearDrag();
            selector.onStackTapped(turnsHandler, stack, index);
        }

    }

    public final void onTouchUp(Point point, CheckerStackView stack) {
        Intrinsics.checkNotNullParameter(point, "point");
        // Once the pointer counts as dragging, the tap selection and the pending long press are
        // abandoned. stack is not null-checked here; passing null to selectStack only clears the
        // current drop zone.
        if (dragController.shouldStartDrag(point)) {
            selector.clear();
            longPressHandler.cancelPending();
            dragController.dragTo(point);
            highlightsUpdater.selectStack(stack);
        }
    }
}
