package app.zalnovio;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A position within one turn: its index in the tree, the uses left on each die and the moves
 * that can follow. The move that led here is null for the root.
 */
public final class MoveNode {
    private final int index;
    private final int die1;
    private final int die2;
    private final MoveBranch[] children;
    private Move move;

    public MoveNode(int index, int die1, int die2, MoveBranch[] children) {
        Intrinsics.checkNotNullParameter(children, "children");
        this.index = index;
        this.die1 = die1;
        this.die2 = die2;
        this.children = children;
    }

    public final int getValue() {
        return this.index;
    }

    public final int index() {
        return this.index;
    }

    public final int getDie1() {
        return this.die1;
    }

    public final int getDie2() {
        return this.die2;
    }

    public final int first() {
        return this.die1;
    }

    public final int second() {
        return this.die2;
    }

    public final MoveBranch[] getChildren() {
        return this.children;
    }

    public final List<MoveBranch> children() {
        return ArraysKt.asList(this.children);
    }

    public final Move getMove() {
        return this.move;
    }

    final void setMove(Move move) {
        this.move = move;
    }

    public final CheckerLocation from() {
        return this.move.getFrom();
    }

    public final CheckerLocation to() {
        return this.move.getTo();
    }
}
