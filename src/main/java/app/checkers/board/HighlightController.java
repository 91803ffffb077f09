/*
 * Maps the board's stacks to position keys and turns sensor-view touch events into calls on
 * BoardTouchController, which shares a HighlightsUpdater with this class. The constructor fills
 * stacksById with positions 1 to n. attach adds the player's done stack and then installs a
 * TouchListener that copies the map's values, so a stack must be added before attach to be
 * hit-tested. enable and disable gate every touch callback through the enabled flag, and each
 * resets the touch controller.
 */
package app.checkers.board;



import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import android.graphics.Point;
import android.util.SparseArray;
import android.view.MotionEvent;

import app.zalnovio.CheckerLocation;
import app.board.moves.GameController;
import app.game2.MoveTurn;
import app.util.GeometryUtils;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.GameBoardView;
import com.fenbeza.zalnovio.main.game.views.HighlightedCheckerStack;
import com.fenbeza.zalnovio.main.game.views.SensorView;

import java.util.Iterator;
import java.util.List;

public class HighlightController {
    private final GameBoardView boardView;
    /**
     * Position key to stack view; the same SparseArray is passed to HighlightsUpdater, and
     * subclasses add to it through getStacksById.
     */
    private final SparseArray stacksById;
    private final HighlightsUpdater highlightsUpdater;
    private final BoardTouchController touchController;
    private boolean enabled;

    public HighlightController(GameBoardView gameBoardView) {
        Intrinsics.checkNotNullParameter(gameBoardView, "boardView");
        this.boardView = gameBoardView;
        SparseArray sparseArray = new SparseArray();
        this.stacksById = sparseArray;
        HighlightsUpdater updater = new HighlightsUpdater(sparseArray);
        this.highlightsUpdater = updater;
        this.touchController = new BoardTouchController(gameBoardView, updater);

        // stacks are keyed by their 1-based position
        int i = 0;
        for (Iterator<HighlightedCheckerStack> it = gameBoardView.getStacks().iterator(); it.hasNext(); ) {
            final HighlightedCheckerStack stack = it.next();
            final int index = i + 1;
            // i can only go negative after int overflow, the same guard Kotlin's indexed iteration
            // uses.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            this.stacksById.put(index, stack);
            i = index;
        }
    }

    public final void attach(GameController gameController) {
        Intrinsics.checkNotNullParameter(gameController, "turnsHandler");
        // The done stack's key comes from CheckerLocation, using the opponent state's active flag;
        // it must be put before the listener below copies the stacks.
        this.stacksById.put(CheckerLocation.Companion.doneFor(gameController.getGame().getOpponentState().isActive()).getPoint(), this.boardView.getMyDoneStack());
        this.boardView.getSensorView().setListener(new TouchListener(gameController));
    }

    /**
     * Clears the flag first so touches arriving afterwards are ignored, then removes highlights
     * and resets the touch controller.
     */
    public final void disable() {
        this.enabled = false;
        this.highlightsUpdater.clearHighlights();
        this.touchController.reset();
    }

    /**
     * Highlights the checkers movable in this turn and resets touch state; the flag is set only
     * after both.
     */
    public final void enable(MoveTurn moveTurn) {
        Intrinsics.checkNotNullParameter(moveTurn, "turnOptions");
        this.highlightsUpdater.highlightMovable(moveTurn);
        this.touchController.reset();
        this.enabled = true;
    }

    protected final SparseArray getStacksById() {
        return this.stacksById;
    }

    private final class TouchListener implements SensorView.TouchListener {
        private final GameController turnsHandler;
        /**
         * Snapshot of the stack views in key order, taken at construction; stacks added to
         * stacksById later are not hit-tested.
         */
        private final List stacks;

        public TouchListener(GameController turnsHandler) {
            Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
            this.turnsHandler = turnsHandler;
            this.stacks = SequencesKt.toList(SequencesKt.asSequence(androidx.core.util.SparseArrayKt.valueIterator(getStacksById())));
        }

        @Override
        public boolean onUp(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            if (!enabled) {
                return false;
            }
            Point point = GeometryUtils.toPoint(e);
            CheckerStackView stack = null;
            // The first stack containing the point wins, in ascending key order.
            for (Iterator it = this.stacks.iterator(); it.hasNext(); ) {
                CheckerStackView candidate = (CheckerStackView) it.next();
                if (GeometryUtils.contains(candidate, point)) {
                    stack = candidate;
                    break;
                }
            }
            if (stack != null) {
                // indexOfValue compares by reference, so keyAt yields the key this exact view was
                // stored under.
                touchController.onStackReleased(this.turnsHandler, stack, getStacksById().keyAt(getStacksById().indexOfValue(stack)));
                return true;
            }
            // A release outside every stack is reported as onTurnChanged and the event is not
            // consumed.
            touchController.onTurnChanged(this.turnsHandler);
            return false;
        }

        @Override
        public boolean onMove(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            if (!enabled) {
                return false;
            }
            Point point = GeometryUtils.toPoint(e);
            CheckerStackView stack = null;
            for (Iterator it = this.stacks.iterator(); it.hasNext(); ) {
                CheckerStackView candidate = (CheckerStackView) it.next();
                if (GeometryUtils.contains(candidate, point)) {
                    stack = candidate;
                    break;
                }
            }
            // Called on every move event, with a null stack when the point is over no stack.
            touchController.onTouchUp(point, stack);
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            if (!enabled) {
                return false;
            }
            CheckerStackView stack = null;
            for (Iterator it = this.stacks.iterator(); it.hasNext(); ) {
                CheckerStackView candidate = (CheckerStackView) it.next();
                if (GeometryUtils.contains(candidate, GeometryUtils.toPoint(e))) {
                    stack = candidate;
                    break;
                }
            }
            if (stack != null) {
                int key = getStacksById().keyAt(getStacksById().indexOfValue(stack));
                // A touch the controller accepts is consumed without a reset.
                if (touchController.onStackTouched(this.turnsHandler, stack, key)) {
                    return true;
                }
            }
            // Otherwise touch state is reset, but the event is still reported as consumed.
            touchController.reset();
            return true;
        }
    }
}
