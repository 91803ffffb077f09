package app.board.moves;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.zalnovio.Move;
import app.game2.GameListener;
import app.game2.MoveListener;
import app.game2.StackGame;

/**
 * Applies a move step by step through ZalnovioStepBase, then reports the hit points and finally
 * the end of the move.
 */
final class ZalnovioBarEntry extends ZalnovioStepBase {
    public ZalnovioBarEntry(StackGame bgGame, Move move) {
        super(bgGame, move);
        Intrinsics.checkNotNullParameter(bgGame, "bgGame");
        Intrinsics.checkNotNullParameter(move, "move");
    }

    @Override
    protected void onComplete() {
        Pair[] path = getMove().getPath();
        // The copy below starts at index 1, so the start point is left out. A one-entry
        // path yields no indices.
        int length = path.length;
        int index = 0;
        // Collect the flagged points of the path, leaving out the start point
        Object[] items = ArraysKt.copyOfRange(path, 1, length);
        ArrayList list = new ArrayList<>();
        for (Object item : items) {
            Object pair;
            Object kept = pair = item;
            if ((Boolean) ((Pair) pair).getSecond()) {
                list.add(kept);
            }
        }
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            collection.add(((Number) ((Pair) iterator.next()).getFirst()).intValue());
        }
        int[] indices = CollectionsKt.toIntArray(collection);
        // True only when indices is non-empty, so a move without hits sends no onCheckersHit.
        if ((indices.length == 0 ? 1 : index) == 0) {
            getBgGame().getTimer().forEachObserver(listener -> {
                MoveListener moveListener = (MoveListener) listener;
                Intrinsics.checkNotNullParameter(moveListener, "$this$invoke");
                // Example: path [(3,false),(7,true),(9,true)] gives indices [7, 9].
                moveListener.onCheckersKicked(getBgGame(), getMove().isWhite(), indices);
                return Unit.INSTANCE;
            });
        }
        // Sent for every move, hits or not.
        getBgGame().getListeners().forEachObserver(listener -> {
            GameListener gameListener = (GameListener) listener;
            Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
            gameListener.onMoveFinished(getBgGame());
            return Unit.INSTANCE;
        });
    }
}
