package app.checkers.board;

import W4.n_2;

import android.util.SparseArray;

import app.game2.MoveTurn;
import app.game2.Turn;
import app.pool.MoveTarget;

import com.fenbeza.zalnovio.main.game.views.CheckerStackView;
import com.fenbeza.zalnovio.main.game.views.KickedCheckerStack;

import d5.j_2;

import java.util.Set;

/**
 * Keeps at most one selected stack, shown as DROPZONE. Every bulk pass below overwrites that
 * highlight, so each pass also forgets the selection.
 */
public final class HighlightsUpdater {
    private final SparseArray stacks;
    private CheckerStackView selectedStack;

    public HighlightsUpdater(SparseArray stacks) {
        n_2.f(stacks, "stacks");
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
        // Re-selecting the current stack changes nothing. The previous selection falls back to
        // CAN_DROP, the only state it could have been selected from.
        if (!n_2.a(stack, this.selectedStack)) {
            CheckerStackView previous;
            if ((previous = this.selectedStack) != null) {
                previous.setHighlight(CheckerStackView.Highlight.CAN_DROP);
            }

            // Only a drop-accepting, non-kicked stack already marked CAN_DROP becomes selected.
            // Null or any other stack leaves no selection.
            if (stack != null && stack.acceptsDrop() && !(stack instanceof KickedCheckerStack) && stack.getHighlight() == CheckerStackView.Highlight.CAN_DROP) {
                stack.setHighlight(CheckerStackView.Highlight.DROPZONE);
                previous = stack;
            } else {
                previous = null;
            }

            this.selectedStack = previous;
        }

    }

    public final void highlightDropTargets(Set dropIndexes) {
        n_2.f(dropIndexes, "dropIndexes");
        SparseArray stackViews = this.stacks;
        int i = 0;

        for (int size = stackViews.size(); i < size; ++i) {
            int index = stackViews.keyAt(i);
            CheckerStackView it = (CheckerStackView) stackViews.valueAt(i);
            // Stacks are matched by their SparseArray key, and any key not in dropIndexes is reset
            // to NONE.
            it.setHighlight(dropIndexes.contains(index) ? CheckerStackView.Highlight.CAN_DROP : CheckerStackView.Highlight.NONE);
        }

        this.selectedStack = null;
    }

    public final void highlightMovable(Turn turnOptions) {
        n_2.f(turnOptions, "turnOptions");
        boolean movable;
        // For any turn that is not a MoveTurn, highlights stay as they were, but the selection is
        // still dropped.
        if (turnOptions instanceof MoveTurn) {
            SparseArray stackViews = this.stacks;
            int i = 0;

            for (int size = stackViews.size(); i < size; ++i) {
                int index = stackViews.keyAt(i);
                CheckerStackView stack = (CheckerStackView) stackViews.valueAt(i);
                movable = j_2.h(j_2.c(MoveTarget.toTargets(((MoveTurn) turnOptions).getMovesByValue())), index);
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
