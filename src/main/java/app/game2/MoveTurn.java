/*
 * Turn for playing checkers from a move tree. The constructor selects the root node whose value
 * matches and stores that value's subtree of branches. getMovesForValue then lists the destination
 * indices reachable from a given starting index among the root's children.
 */
package app.game2;

import android.util.SparseArray;

import java.util.NoSuchElementException;
import java.util.Set;

import app.zalnovio.MoveBranch;
import app.zalnovio.MoveNode;
import app.zalnovio.MoveTree;
import app.zalnovio.Timebank;
import dice.DiceSource;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class MoveTurn extends Turn {
    private final MoveTree moveTree;
    private final MoveNode node;
    private final SparseArray movesByValue;
    private final int value;
    private final DiceSource diceState;
    private final boolean empty;
    private final boolean doubled;

    /**
     * Filters the root's children by their from-index, maps each to its to-index, and collects the
     * result into a set so repeated destinations collapse. For example, moves 5 to 2, 5 to 1 and 5
     * to 2 give {2, 1}, and no match gives an empty set.
     */
    public final Set getMovesForValue(int i) {
        Sequence<MoveBranch> rootMoves = ArraysKt.asSequence(node.getChildren());
        return SequencesKt.toSet(SequencesKt.map(SequencesKt.filter(rootMoves, new MoveFilter(i)), MoveValueMapper.INSTANCE));
    }

    public final MoveTree getMoveTree() {
        return this.moveTree;
    }

    public final SparseArray<MoveBranch> getMovesByValue() {
        return this.movesByValue;
    }

    public final boolean isEmpty() {
        return this.empty;
    }

    public final boolean isDoubled() {
        return this.doubled;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public MoveTurn(MoveTree moveTree, int value, boolean doubled, DiceSource diceState, Timebank turnTime) {
        super(turnTime, null);
        Intrinsics.checkNotNullParameter(moveTree, "moveTree");
        Intrinsics.checkNotNullParameter(diceState, "diceState");
        Intrinsics.checkNotNullParameter(turnTime, "turnTime");
        this.moveTree = moveTree;
        this.value = value;
        this.doubled = doubled;
        this.diceState = diceState;
        MoveNode[] roots = moveTree.getRoots();
        MoveNode node = null;
        // Linear search that keeps the first root whose value matches.
        for (MoveNode possibleNode : roots)
        {
            if (possibleNode.getValue() != this.value) {
                continue;
            }
            node = possibleNode;
            break;
        }
        // Throws when no root has the requested value, so callers must pass a value present in the
        // tree.
        if (node == null)
            throw new NoSuchElementException("Array contains no element matching the predicate.");

        this.node = node;
        this.movesByValue = moveTree.getSubtree(this.value);
        // Empty means the subtree for this value has no branches.
        this.empty = this.movesByValue.size() == 0;
    }
}
