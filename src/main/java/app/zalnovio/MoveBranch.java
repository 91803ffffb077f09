package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

/**
 * An edge of the move tree: the move and the index of the node it leads to.
 */
public final class MoveBranch {
    private final Move move;
    private final int nodeIndex;

    public MoveBranch(Move move, int nodeIndex) {
        Intrinsics.checkNotNullParameter(move, "move");
        this.move = move;
        this.nodeIndex = nodeIndex;
    }

    public final Move getMove() {
        return this.move;
    }

    public final int getNodeIndex() {
        return this.nodeIndex;
    }

    public final Move move() {
        return this.move;
    }

    public final int nodeIndex() {
        return this.nodeIndex;
    }
}
