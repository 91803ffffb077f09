/*
 * Reverses a Zalnovio move as a single jump from the path's first point to its last, putting back
 * checkers the move had hit. It first restores an opponent checker on each flagged point after the
 * start. It then applies the jump and takes the first matching case: leaving home, a flagged first
 * point, arriving home, or a plain move. Each case adjusts firstCount, secondCount or a score and
 * fires one listener event.
 */
package app.board.moves;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.zalnovio.CheckerLocation;
import app.zalnovio.Move;
import app.zalnovio.Step;
import app.game2.Game;
import app.game2.GameListener;
import app.game2.MoveListener;
import app.game2.StackGame;

final class ZalnovioMoveApplier {
    private final StackGame game;
    private final Move move;

    public ZalnovioMoveApplier(StackGame bgGame, Move move) {
        Intrinsics.checkNotNullParameter(bgGame, "bgGame");
        Intrinsics.checkNotNullParameter(move, "move");
        this.game = bgGame;
        this.move = move;
    }

    public final StackGame getGame() {
        return game;
    }

    public final Move getMove() {
        return move;
    }

    public final void applyMove() {
        // Flagged points after the first one get their checkers back from the start
        Object[] items = ArraysKt.copyOfRange(move.getPath(), 1, move.getPath().length);
        ArrayList list = new ArrayList<>();
        int index = 0;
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
            // Each point is turned into a location with fromPoint for the mover's colour and kept
            // as its index, later placed with of() for the opponent's colour. Example: path
            // [(5,false),(9,true),(12,true)] yields two indices, one for each flagged point.
            collection.add(CheckerLocation.Companion.fromPoint(((Number) ((Pair) iterator.next()).getFirst()).intValue(), move.isWhite()).getIndex());
        }
        int[] indices = CollectionsKt.toIntArray(collection);
        // When no point after the start is flagged, nothing is restored or reported.
        if ((indices.length == 0 ? 1 : 0) == 0) {
            if (move.isWhite()) {
                StackGame current = game;
                // The opponent's count drops by the number of restored checkers: secondCount for a
                // white move, firstCount otherwise; two flagged points lower it by 2.
                current.setSecondCount(current.getSecondCount() - indices.length);
            } else {
                StackGame current = game;
                current.setFirstCount(current.getFirstCount() - indices.length);
            }
            int length = indices.length;
            for (; index < length; index++) {
                int point = indices[index];
                CheckerLocation.Companion companion;
                Step entry = new Step((companion = CheckerLocation.Companion).getStart(!move.isWhite()),
                        companion.of(point, !move.isWhite()));
                // Each restored checker moves from the opponent's start location onto its point,
                // the reverse of the hit step in ZalnovioStepBase.onDirectMove.
                game.getBoard().applyStep(entry);
            }
            game.getTimer().forEachObserver(listener -> {
                MoveListener moveListener = (MoveListener) listener;
                Intrinsics.checkNotNullParameter(moveListener, "$this$invoke");
                // Listeners get the same index array that was used on the board.
                moveListener.onKickedCheckersReturned(getGame(), getMove().isWhite(), indices);
                return Unit.INSTANCE;
            });
        }
        // Only the two ends of the path are used; intermediate points are not stepped through.
        Pair first = (Pair) ArraysKt.first(move.getPath());
        Pair last = (Pair) ArraysKt.last(move.getPath());
        CheckerLocation.Companion companion;
        Step entry = new Step((companion = CheckerLocation.Companion).fromPoint(((Number) first.getFirst()).intValue(), move.isWhite()),
                companion.fromPoint(((Number) last.getFirst()).intValue(), move.isWhite()));
        game.getBoard().applyStep(entry);
        // Checked first: leaving home lowers targetScore for a white move and score otherwise,
        // reports onCheckerLost and skips every later case, even when the first point is flagged.
        if (entry.isFromHome()) {
            if (move.isWhite()) {
                Game current = game;
                current.setTargetScore(current.getTargetScore() - 1);
            } else {
                Game current = game;
                current.setScore(current.getScore() - 1);
            }
            game.getListeners().forEachObserver(listener -> {
                GameListener gameListener = (GameListener) listener;
                Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
                gameListener.onCheckerLost(getGame(), getMove().isWhite(), entry.getTo().getIndex());
                return Unit.INSTANCE;
            });
            return;
        }
        if ((Boolean) first.getSecond()) {
            // Arriving home raises the mover's count, firstCount for white, as in the unflagged
            // home case below.
            if (entry.isToHome()) {
                if (move.isWhite()) {
                    StackGame current = game;
                    current.setFirstCount(current.getFirstCount() + 1);
                } else {
                    StackGame current = game;
                    current.setSecondCount(current.getSecondCount() + 1);
                }
            }
            // The opponent checker put back on the first point comes out of the opponent's count.
            if (move.isWhite()) {
                StackGame current = game;
                current.setSecondCount(current.getSecondCount() - 1);
            } else {
                StackGame current = game;
                current.setFirstCount(current.getFirstCount() - 1);
            }
            // companion is still the one from the jump above; the first point is converted with
            // the mover's colour and then placed for the opponent's colour, as in the restore
            // loop.
            game.getBoard().applyStep(new Step(companion.getStart(!move.isWhite()),
                    companion.of(companion.fromPoint(((Number) first.getFirst()).intValue(), move.isWhite()).getIndex(), !move.isWhite())));
            game.getTimer().forEachObserver(listener -> {
                MoveListener moveListener = (MoveListener) listener;
                Intrinsics.checkNotNullParameter(moveListener, "$this$invoke");
                // onMoveUndone gets the jump's destination first and its origin second, the
                // reverse of the order in which the step ran.
                moveListener.onMoveUndone(getGame(), getMove().isWhite(), entry.getTo().getIndex(), entry.getFrom().getIndex());
                return Unit.INSTANCE;
            });
            return;
        }
        // Reached only with an unflagged first point: arriving home raises the mover's count and
        // reports onMovedToHome with the origin index.
        if (entry.isToHome()) {
            if (move.isWhite()) {
                StackGame current = game;
                current.setFirstCount(current.getFirstCount() + 1);
            } else {
                StackGame current = game;
                current.setSecondCount(current.getSecondCount() + 1);
            }
            game.getTimer().forEachObserver(listener -> {
                MoveListener moveListener = (MoveListener) listener;
                Intrinsics.checkNotNullParameter(moveListener, "$this$invoke");
                moveListener.onMovedToHome(getGame(), getMove().isWhite(), entry.getFrom().getIndex());
                return Unit.INSTANCE;
            });
            return;
        }
        // Any other jump is reported to the GameListeners as a plain move between its origin and
        // destination indices.
        game.getListeners().forEachObserver(listener -> {
            GameListener gameListener = (GameListener) listener;
            Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
            gameListener.onCheckerMoved(getGame(), getMove().isWhite(), entry.getFrom().getIndex(), entry.getTo().getIndex());
            return Unit.INSTANCE;
        });
    }
}
