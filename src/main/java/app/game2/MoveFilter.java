package app.game2;

import app.zalnovio.MoveBranch;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Predicate for MoveTurn.getMovesForValue that keeps the branches whose move starts at the given
 * index.
 */
final class MoveFilter extends Lambda implements Function1 {
    final int value;

    MoveFilter(int i) {
        super(1);
        this.value = i;
    }

    public final Boolean matches(MoveBranch moveNode) {
        Intrinsics.checkNotNullParameter(moveNode, "it");
        // For example, MoveFilter(5) keeps a move from 5 to 2 and drops one from 4 to 2.
        return moveNode.getMove().getFrom().getIndex() == value;
    }

    @Override
    public Object invoke(Object p1) {
        return matches((MoveBranch) p1);
    }
}
