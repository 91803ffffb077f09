/*
 * Mapping step paired with MoveFilter in MoveTurn.getMovesForValue. It turns each branch into its
 * destination index, and one shared INSTANCE serves every call because it holds no state.
 */
package app.game2;

import app.zalnovio.MoveBranch;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MoveValueMapper extends Lambda implements Function1 {
    public static final MoveValueMapper INSTANCE = new MoveValueMapper();

    MoveValueMapper() {
        super(1);
    }

    public final Integer mapValue(MoveBranch moveNode) {
        Intrinsics.checkNotNullParameter(moveNode, "it");
        // Returns the move's to-index, boxed, so it can go into the result set.
        return moveNode.getMove().getTo().getIndex();
    }

    @Override
    public Object invoke(Object p1) {
        return mapValue((MoveBranch) p1);
    }
}
