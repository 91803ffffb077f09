package app.zalnovio;

import android.util.SparseArray;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The legal moves of one turn as the server sends them: every node of the turn, indexed, and the
 * root the turn starts from. The client only walks it.
 */
public final class MoveTree {
    public static final Factory companion = new Factory(null);
    public static final Factory FACTORY = companion;
    private static final MoveTree EMPTY = new MoveTree(new MoveNode[]{new MoveNode(0, 0, 0, new MoveBranch[0])}, 0);

    private final MoveNode[] nodes;
    private final int rootIndex;

    public MoveTree(MoveNode[] nodes, int rootIndex) {
        Intrinsics.checkNotNullParameter(nodes, "nodes");
        this.nodes = nodes;
        this.rootIndex = rootIndex;
        // Each node learns the move that leads into it.
        for (MoveNode node : nodes) {
            for (MoveBranch branch : node.getChildren()) {
                nodes[branch.getNodeIndex()].setMove(branch.getMove());
            }
        }
    }

    public final MoveNode nodeAt(int index) {
        return this.nodes[index];
    }

    public final int rootIndex() {
        return this.rootIndex;
    }

    /**
     * With no move played yet the turn continues from the root.
     */
    public final int defaultIndex() {
        return this.rootIndex;
    }

    public final int getDefaultValue() {
        return this.rootIndex;
    }

    public final MoveNode getRootAt(int value) {
        return nodeAt(value);
    }

    public final MoveNode[] getRoots() {
        return this.nodes;
    }

    /**
     * The moves that can follow the node, keyed by the board position they start from. Where
     * several moves start at one position the first listed is kept.
     */
    public final SparseArray<MoveBranch> getSubtree(int value) {
        SparseArray<MoveBranch> result = new SparseArray<>();
        for (MoveBranch branch : nodeAt(value).getChildren()) {
            int key = branch.getMove().getFrom().getIndex();
            if (result.indexOfKey(key) < 0) {
                result.put(key, branch);
            }
        }
        return result;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final MoveTree empty() {
            return MoveTree.EMPTY;
        }

        public final MoveTree getEmpty() {
            return MoveTree.EMPTY;
        }
    }
}
