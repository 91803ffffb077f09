/*
 * Sets the highlight state of every board stack view and remembers which single stack is shown as
 * the drop zone. The views sit in a SparseArray keyed by board index. The bulk methods repaint
 * every stack and forget the drop zone, while selectStack moves the drop zone between stacks
 * already marked CAN_DROP.
 */
package app.checkers.board;


import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import android.util.SparseArray;

import app.game2.MoveTurn;
import app.game2.Turn;
import androidx.core.util.SparseArrayKt;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.KickedCheckerStack;


import java.util.Set;

public final class HighlightsUpdater {
    private final SparseArray stacks;
    /**
     * The stack currently shown as DROPZONE, or null when there is none.
     */
    private CheckerStackView selectedStack;

    public HighlightsUpdater(SparseArray stacks) {
        Intrinsics.checkNotNullParameter(stacks, "stacks");
        this.stacks = stacks;
    }

    public final void clearHighlights() {
        SparseArray stackViews = this.stacks;
        int i = 0;

        for (int size = stackViews.size(); i < size; ++i) {
            CheckerStackView it = (CheckerStackView) stackViews.valueAt(i);
            it.setHighlight(CheckerStackView.Highlight.NONE);
        }

        this.selectedStack = null;
    }

    public final void selectStack(CheckerStackView stack) {
        if (!Intrinsics.areEqual(stack, this.selectedStack)) {
            CheckerStackView previous;
            if ((previous = this.selectedStack) != null) {
                // The old drop zone goes back to CAN_DROP, since only CAN_DROP stacks are ever
                // promoted.
                previous.setHighlight(CheckerStackView.Highlight.CAN_DROP);
            }

            // Kicked stacks, disabled stacks and stacks not marked CAN_DROP never become the drop
            // zone. In that case selectedStack becomes null, so passing null simply clears it.
            if (stack != null && stack.isHighlightEnabled() && !(stack instanceof KickedCheckerStack) && stack.getHighlight() == CheckerStackView.Highlight.CAN_DROP) {
                stack.setHighlight(CheckerStackView.Highlight.DROPZONE);
                previous = stack;
            } else {
                previous = null;
            }

            this.selectedStack = previous;
        }

    }

    public final void highlightDropTargets(Set dropIndexes) {
        Intrinsics.checkNotNullParameter(dropIndexes, "dropIndexes");
        SparseArray stackViews = this.stacks;
        int i = 0;

        for (int size = stackViews.size(); i < size; ++i) {
            int index = stackViews.keyAt(i);
            CheckerStackView it = (CheckerStackView) stackViews.valueAt(i);
            // Example: dropIndexes {5, 11} marks stacks 5 and 11 CAN_DROP and every other stack
            // NONE.
            it.setHighlight(dropIndexes.contains(index) ? CheckerStackView.Highlight.CAN_DROP : CheckerStackView.Highlight.NONE);
        }

        this.selectedStack = null;
    }

    public final void highlightMovable(Turn turnOptions) {
        Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
        boolean movable;
        // Turns other than MoveTurn leave the stack highlights as they are; only selectedStack is
        // reset.
        if (turnOptions instanceof MoveTurn) {
            SparseArray stackViews = this.stacks;
            int i = 0;

            for (int size = stackViews.size(); i < size; ++i) {
                int index = stackViews.keyAt(i);
                CheckerStackView stack = (CheckerStackView) stackViews.valueAt(i);
                // A stack is movable when its key appears among the keys of getMovesByValue, which
                // are scanned once for each stack.
                movable = SequencesKt.contains(SequencesKt.asSequence(SparseArrayKt.keyIterator(((MoveTurn) turnOptions).getMovesByValue())), index);
                if (movable) {
                    stack.setHighlight(CheckerStackView.Highlight.CAN_MOVE);
                } else {
                    stack.setHighlight(CheckerStackView.Highlight.NONE);
                }
            }
        }

        this.selectedStack = null;
    }
}
