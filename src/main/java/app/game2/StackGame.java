/*
 * Specialises Game for a ViewElement. It seeds firstCount from the state's match points and
 * secondCount from its roll count, and builds a ZalnovioMoves rule set over the same state.
 * getRoundPoints weights white stacks by their 1-based position and adds 25 times firstCount.
 * getPointsTotal weights the other stacks by 24 minus their 0-based index and adds 25 times
 * secondCount. applyScores only verifies that the counters balance against the totals, throwing
 * IllegalStateException otherwise, and play hands the game to the rule set.
 */
package app.game2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

import app.zalnovio.StackState;
import app.zalnovio.ViewElement;
import app.board.moves.ZalnovioMoves;
import app.ui.state.LifecycleObserverSet;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StackGame extends Game {

    private int firstCount;
    private final ZalnovioMoves rollState;
    private final LifecycleObserverSet timer;

    private int secondCount;

    public StackGame(Context context, ViewElement viewElement) {
        super(context, viewElement);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewElement, "playInfo");
        
        this.timer = new LifecycleObserverSet(null, 1, null);
        this.firstCount = viewElement.getGameState().getMatchPoints();
        this.secondCount = viewElement.getGameState().getRollCount();
        this.rollState = new ZalnovioMoves(viewElement.getGameState());
    }

    @Override
    protected void applyScores(int round, int total) {
        // Each counter must lie between 0 and getTotalPoints inclusive; the exception message is
        // just the offending value.
        if (!(firstCount >= 0 && firstCount <= getTotalPoints())) {
            throw new IllegalStateException(Integer.valueOf(getFirstCount()).toString());
        }
        if (!(secondCount >= 0 && secondCount <= getTotalPoints())) {
            throw new IllegalStateException(Integer.valueOf(getSecondCount()).toString());
        }
        // The counts must balance: with a total of 167, firstCount 10 and a target score of 100,
        // round must be 57.
        if (!(firstCount + round + getTargetScore() == getTotalPoints())) {
            throw new IllegalStateException((round + "," + getFirstCount() + "," + getTargetScore()).toString());
        }
        // The same balance applies to the second side: secondCount plus total plus getScore must
        // equal getTotalPoints.
        if (!(secondCount + total + getScore() == getTotalPoints())) {
            throw new IllegalStateException((total + "," + getSecondCount() + "," + getScore()).toString());
        }
    }

    public final LifecycleObserverSet getTimer() {
        return this.timer;
    }

    public final int getSecondCount() {
        return this.secondCount;
    }

    @Override
    public ZalnovioMoves getRuleSet() {
        return this.rollState;
    }

    public final int getFirstCount() {
        return this.firstCount;
    }

    public final void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }

    public final void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    @Override
    public int getPointsTotal() {
        StackState[] stacks = getBoard().getStacks();
        Collection stackPoints = new ArrayList(stacks.length);
        int index = 0;
        for (StackState stackState : stacks) {
            int nextIndex = index + 1;
            // A stack that is not white counts as count*(24-index); two checkers at index 5 give
            // 2*19 = 38, and white stacks give 0.
            stackPoints.add(Integer.valueOf(stackState.getColor().isWhite() ? 0 : stackState.getCount() * (24 - index)));
            index = nextIndex;
        }
        // Each unit of secondCount adds 25 on top of the stack sum.
        return CollectionsKt.sumOfInt((Iterable<Integer>) stackPoints) + (this.secondCount * 25);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public int getRoundPoints() {
        StackState[] stacks = getBoard().getStacks();
        Collection stackPoints = new ArrayList(stacks.length);
        int position = 0;
        for (StackState stackState : stacks) {
            position++;
            // A white stack counts as count times its 1-based position, so three white checkers at
            // position 10 give 30.
            stackPoints.add(Integer.valueOf(stackState.getColor().isWhite() ? stackState.getCount() * position : 0));
        }
        int sum = CollectionsKt.sumOfInt((Iterable<Integer>) stackPoints);
        // Each unit of firstCount adds 25.
        return sum + (this.firstCount * 25);
    }

    @Override
    public void play() {
        // Passes this game and its context to the rule set, which drives play from here.
        getRuleSet().initialize(this, getContext());
    }
}
