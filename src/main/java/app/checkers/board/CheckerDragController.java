/*
 * Lets the player drag a checker off one board stack and drop it on another. startDrag records a
 * DragState holding the source stack, its position and the allowed target positions.
 * shouldStartDrag decides when pointer movement becomes a drag, and the first dragTo lifts a
 * temporary checker onto the overlay and removes the top of the source stack. drop then either
 * animates that checker to an allowed target and reports the move to the GameController, or sends
 * it back through restoreDrag; cancelDrag returns it without touching highlights. draggedCheckerId
 * stays -1 until that first dragTo, so a DragState can exist with no drag in progress.
 */
package app.checkers.board;



import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Point;
import android.graphics.Rect;

import app.board.moves.GameController;
import app.util.GeometryUtils;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.CheckerView;
import com.fenbeza.zalnovio.main.game.views.GameBoardView;

import java.util.Set;

public final class CheckerDragController {
    private final HighlightsUpdater highlightsUpdater;

    private final MoveController moveController;

    private final CheckerOverlay checkersHandler;

    /**
     * Id of the overlay checker returned by CheckerOverlay.addChecker, or -1 when nothing is
     * lifted; isDragging reads only this field.
     */
    private int draggedCheckerId;

    /**
     * First point seen by shouldStartDrag after startDrag; later points are measured against it.
     */
    private Point downPoint;

    private DragState dragState;

    public CheckerDragController(GameBoardView gameBoardView, HighlightsUpdater highlightsUpdater) {
        Intrinsics.checkNotNullParameter(gameBoardView, "boardView");
        Intrinsics.checkNotNullParameter(highlightsUpdater, "highlightsUpdater");
        this.highlightsUpdater = highlightsUpdater;
        this.moveController = gameBoardView.getCheckerMoveController();
        this.checkersHandler = gameBoardView.getTempCheckersHandler();
        this.draggedCheckerId = -1;
    }

    /**
     * Resets all three drag fields but moves no checker and changes no highlight, so a caller that
     * lifted a checker must send it somewhere first.
     */
    public final void clearDrag() {
        this.draggedCheckerId = -1;
        this.dragState = null;
        this.downPoint = null;
    }

    public final void cancelDrag() {
        DragState dragState = this.dragState;
        if (dragState != null) {
            // A DragState without a lifted checker has nothing on the overlay to return, so the
            // animation is skipped.
            if (!isDragging()) {
                dragState = null;
            }
            if (dragState != null) {
                // Animates the overlay checker back to its source stack, with the completion
                // callback left at its default.
                MoveController.moveToStack$default(this.moveController, this.draggedCheckerId, dragState.getStack(), null, 4, null);
            }
        }
        clearDrag();
    }

    /**
     * Returns true once a drag is under way, or when the pointer is more than half the touched
     * checker's width from the first point; with bounds 80 px wide the threshold is 40 px. The
     * first call only records the point and returns true only if it lies outside the source stack.
     * Without a DragState it returns false.
     */
    public final boolean shouldStartDrag(Point point) {
        Intrinsics.checkNotNullParameter(point, "point");
        DragState dragState = this.dragState;
        if (dragState != null) {
            if (isDragging()) {
                return true;
            }
            Point downPoint = this.downPoint;
            if (downPoint != null) {
                return GeometryUtils.distance(point, downPoint) > dragState.getBounds().width() / 2;
            }
            this.downPoint = point;
            if ((GeometryUtils.contains(dragState.getStack(), point) ^ true)) {
                return true;
            }
        }
        return false;
    }

    public final void drop(GameController gameController, CheckerStackView toStack, int index) {
        Intrinsics.checkNotNullParameter(gameController, "turnsHandler");
        Intrinsics.checkNotNullParameter(toStack, "toStack");
        DragState dragState = this.dragState;
        if (dragState != null) {
            if (!isDragging()) {
                dragState = null;
            }
            if (dragState != null) {
                // Only positions from the move options given to startDrag are accepted; any other
                // index puts the checker back and re-highlights the movable stacks.
                if (dragState.getDropIndexes().contains(index)) {
                    // The callback reads this captured copy because clearDrag below nulls the
                    // field.
                    final DragState state = dragState;
                    this.moveController.moveToStack(this.draggedCheckerId, toStack, () -> {
                        // Dropping back on the source position still runs the animation but
                        // selects no move.
                        if (state.getIndex() != index) {
                            gameController.selectMoveFromTo(state.getIndex(), index);
                        }
                        return Unit.INSTANCE;
                    });
                    clearDrag();
                }
                else {
                    restoreDrag(gameController);
                }

                return;
            }
        }
        // Without a lifted checker there is nothing to place, so only the state is reset.
        clearDrag();
    }

    public final boolean isDragging() {
        return this.draggedCheckerId != -1;
    }

    /**
     * Only records what a drag needs; nothing is lifted until dragTo, so a touch that never moves
     * leaves the board unchanged.
     */
    public final void startDrag(GameController gameController, CheckerStackView stack, int index, CheckerView checkerView) {
        Intrinsics.checkNotNullParameter(gameController, "turnsHandler");
        Intrinsics.checkNotNullParameter(stack, "stack");
        Intrinsics.checkNotNullParameter(checkerView, "checker");
        // The allowed drop positions are the moves the GameController offers for this starting
        // position.
        this.dragState = new DragState(
                stack, index, checkerView, gameController.getMoveOptions().getMovesForValue(index)
        );
    }

    public final void dragTo(Point point) {
        Intrinsics.checkNotNullParameter(point, "point");
        DragState dragState = this.dragState;
        if (dragState != null) {
            // First movement of this drag: create the floating checker and take it off the source
            // stack.
            if (this.draggedCheckerId == -1) {
                // addChecker returns a pair whose first element is the new checker's id.
                this.draggedCheckerId = ((Number) this.checkersHandler.addChecker(dragState.getStack()).getFirst()).intValue();
                // Removing the top from the stack's state hides the lifted checker at its source
                // while its overlay copy is shown.
                dragState.getStack().setState(dragState.getStack().getState().removeTop());
                this.highlightsUpdater.highlightDropTargets(dragState.getDropIndexes());
                // Placed at once, offset by half the captured width so the point sits near the
                // checker's centre.
                this.checkersHandler.createMover(this.draggedCheckerId).setPosition(
                        point.x - (dragState.getBounds().width() / 2),
                        point.y - (dragState.getBounds().width() / 2)
                );
            }
            else {
                // Later movements animate towards the new point and keep the checker fully opaque.
                this.checkersHandler.createMover(this.draggedCheckerId)
                        .moveTo(
                                point.x - (dragState.getBounds().width() / 2),
                                point.y - (dragState.getBounds().width() / 2)
                        )
                        .alpha(1.0F);
            }
        }
    }

    /**
     * Sends a lifted checker back to its source stack, highlights the movable checkers from the
     * game's current options, then clears the drag; without a lifted checker it only clears.
     */
    public final void restoreDrag(GameController gameController) {
        Intrinsics.checkNotNullParameter(gameController, "turnsHandler");
        DragState dragState = this.dragState;
        if (dragState != null) {
            if (!isDragging()) {
                dragState = null;
            }
            if (dragState != null) {
                MoveController.moveToStack$default(this.moveController, this.draggedCheckerId, dragState.getStack(), null, 4, null);
                this.highlightsUpdater.highlightMovable(gameController.getOptions());
            }
        }
        clearDrag();
    }

    /**
     * Snapshot of one drag: the source stack, its position key, the touched checker and the
     * allowed targets.
     */
    static final class DragState {
        private final CheckerStackView stack;
        private final int index;
        private final CheckerView checker;
        private final Set dropIndexes;
        /**
         * Filled once in the constructor from the checker's on-screen rectangle, so later layout
         * changes are not reflected; its width is both the drag threshold and the centring offset.
         */
        private final Rect bounds;

        public DragState(CheckerStackView stack, int index, CheckerView checker, Set dropIndexes) {
            Intrinsics.checkNotNullParameter(stack, "stack");
            Intrinsics.checkNotNullParameter(checker, "checker");
            Intrinsics.checkNotNullParameter(dropIndexes, "dropIndexes");
            this.stack = stack;
            this.index = index;
            this.checker = checker;
            this.dropIndexes = dropIndexes;
            this.bounds = new Rect();
            checker.getGlobalVisibleRect(this.bounds);
        }

        public final Rect getBounds() {
            return this.bounds;
        }

        public final Set getDropIndexes() {
            return this.dropIndexes;
        }

        public final CheckerStackView getStack() {
            return this.stack;
        }

        public final int getIndex() {
            return this.index;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
