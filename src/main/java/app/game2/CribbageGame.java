/*
 * Binds the abstract Game to a NardeMoves rule set built from the play state and adds two
 * position-weighted checker sums over the board. getPointsTotal weights non-white stacks and
 * getRoundPoints weights white stacks. applyScores is reached from Game.validateScores. It throws
 * unless each side's stored score plus its board piece count comes to exactly 15.
 */
package app.game2;

import android.content.Context;

import java.util.ArrayList;

import app.zalnovio.StackState;
import app.zalnovio.ViewElement;
import app.board.moves.NardeMoves;
import kotlin.collections.CollectionsKt;

public final class CribbageGame extends Game {
    private final NardeMoves ruleSet;

    public CribbageGame(Context context, ViewElement playInfo)
    {
        super(context, playInfo);
        // The rule set is built once from the play state's snapshot and is returned by every
        // getRuleSet call.
        ruleSet = new NardeMoves(playInfo.getState());
    }

    @Override
    public NardeMoves getRuleSet() {
        return ruleSet;
    }

    @Override
    public void play() {
        getRuleSet().initialize(this, getContext());
    }

    @Override
    protected void applyScores(int whiteScore, int blackScore) {
        // White check: targetScore plus the white piece count must be 15. For example, 9 plus 6
        // passes, while 9 plus 7 throws with the message "7, 9".
        if (getTargetScore() + whiteScore != 15)
            throw new IllegalStateException((whiteScore + ", " + getTargetScore()).toString());
        // The same check for black, using score and the black piece count.
        if (getScore() + blackScore != 15)
            throw new IllegalStateException((blackScore + ", " + getScore()).toString());
    }

    @Override
    public int getPointsTotal() {
        // Only non-white stacks add to this sum. The 0-based stack index is shifted to the other
        // side's numbering before it weights the count.
        StackState[] boardPoints = getBoard().getStacks();
        ArrayList distances = new ArrayList(boardPoints.length);
        int i = 0;
        for (StackState boardStack: boardPoints) {
            // next keeps the unshifted index so the remapping below cannot change the index of the
            // following stack.
            int next = i + 1;
            // Indices 0 to 11 become 13 to 24 and indices from 12 become i minus 11. For example,
            // 2 checkers at index 0 add 26, and 3 at index 12 add 3.
            if (!boardStack.getColor().isWhite()) {
                // the other side counts the board from the opposite half
                if (i >= 0 && i < 12)
                    i = i + 13;
                else
                    i = i - 11;
                distances.add(boardStack.getCount() * i);
            } else
                distances.add(0);
            i = next;
        }
        // Sums the per-stack values, so an empty board gives 0.
        return CollectionsKt.sumOfInt(distances);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public int getRoundPoints() {
        StackState[] boardPoints = getBoard().getStacks();
        ArrayList pipWhenCounts = new ArrayList(boardPoints.length);
        int i = 0;
        for (StackState boardStack: boardPoints) {
            // The index is incremented first, so the first stack has weight 1. For example, 3
            // white checkers on the fifth stack add 15, and non-white stacks add 0.
            i++;
            if (boardStack.getColor().isWhite())
                pipWhenCounts.add(boardStack.getCount() * i);
            else
                pipWhenCounts.add(0);
        }
        return CollectionsKt.sumOfInt(pipWhenCounts);
    }
}
