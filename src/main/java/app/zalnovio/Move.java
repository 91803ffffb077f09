package app.zalnovio;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One checker's move as a path of (point, hit) pairs in the mover's point numbers. A true flag
 * means an opponent checker was hit on that point.
 */
public final class Move {
    private final Pair<Integer, Boolean>[] path;
    private final boolean white;

    public Move(Pair<Integer, Boolean>[] path, boolean white) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.white = white;
    }

    public final Pair<Integer, Boolean>[] getPath() {
        return this.path;
    }

    public final boolean isWhite() {
        return this.white;
    }

    public final CheckerLocation getFrom() {
        return CheckerLocation.Companion.fromPoint(((Number) ArraysKt.first(this.path).getFirst()).intValue(), this.white);
    }

    public final CheckerLocation getTo() {
        return CheckerLocation.Companion.fromPoint(((Number) ArraysKt.last(this.path).getFirst()).intValue(), this.white);
    }

    public final CheckerLocation from() {
        return getFrom();
    }

    public final CheckerLocation to() {
        return getTo();
    }

    /**
     * The same path walked backwards, each point keeping its hit flag.
     */
    @SuppressWarnings("unchecked")
    public final Move undo() {
        Pair<Integer, Boolean>[] reversed = new Pair[this.path.length];
        for (int i = 0; i < this.path.length; i++) {
            reversed[i] = this.path[this.path.length - 1 - i];
        }
        return new Move(reversed, this.white);
    }

    /** What a read move stands for; a MoveStatePacket (-114) brings a MOVE. */
    public enum MoveType {
        MOVE
    }
}
