/*
 * Immutable snapshot of one turn's board: the dice, the tree of possible moves, the node indices
 * already played, and whether the game is finished and the dice rolled. BoardStateReader builds it
 * from a packet, and nothing here checks the parts against each other.
 */
package app.zalnovio;

import dice.DiceSource;
import kotlin.jvm.internal.Intrinsics;

public final class BoardState {
    private final DiceSource diceState;
    private final MoveTree moveTree;
    private final int[] doneStates;
    private final boolean finished;
    private final boolean rolled;

    public BoardState(DiceSource diceState, MoveTree moveTree, int[] doneStates, boolean finished, boolean rolled) {
        Intrinsics.checkNotNullParameter(diceState, "diceState");
        Intrinsics.checkNotNullParameter(moveTree, "moveTree");
        Intrinsics.checkNotNullParameter(doneStates, "doneStates");
        this.diceState = diceState;
        this.moveTree = moveTree;
        this.doneStates = doneStates;
        this.finished = finished;
        this.rolled = rolled;
    }

    public final DiceSource getDiceState() {
        return this.diceState;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this state too.
     */
    public final int[] getDoneStates() {
        return this.doneStates;
    }

    public final MoveTree getMoveTree() {
        return this.moveTree;
    }

    public final boolean isRolled() {
        return this.rolled;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    /**
     * Returns the same dice object as getDiceState under a second name.
     */
    public final DiceSource toDiceSource() {
        return this.diceState;
    }
}
