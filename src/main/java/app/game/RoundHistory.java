/*
 * Keeps a list of round summaries for a Game. The list is filled from EntryArrayPacket round
 * results fetched through CommandFuture and from rounds added locally. Factory.load fetches a
 * first batch and passes the new instance to its callback, or null if no results came back.
 * fetchRecent replaces the whole list, fetchRounds appends a batch requested relative to the last
 * held round, and recordRound and addRound insert at the front. The game field is set only by
 * recordRound, so addRound and the fetch callbacks that notify observers throw until it has run;
 * those paths call onRoundEnded on each observer in the game's bets set.
 */
package app.game;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.checkers.CheckersHandler;
import app.network.CommandFuture;
import app.packet.EntryArrayPacket;
import app.ui.state.UnsignedLong;

import game.state.Bet;
import game.state.RoundPhase;
import game.state.RoundSummary;
import game.state.Throttle;





import java.util.LinkedList;
import java.util.List;

public final class RoundHistory {
    public static final Factory Companion = new Factory(null);

    private final Context context;
    /**
     * Assigned only in recordRound and null until then; while it is null, every observer
     * notification throws.
     */
    private Game game;
    /**
     * Both getRounds methods return this list itself, so callers share it.
     */
    private final LinkedList<RoundSummary> rounds = new LinkedList<>();

    public RoundHistory(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this(context);
    }

    // Without an explicit count, reloads as many rounds as are currently held.
    public static void fetchRecent$default(RoundHistory roundHistory, int count, int mask, Object obj) {
        if ((mask & 1) != 0) {
            count = roundHistory.rounds.size();
        }
        roundHistory.fetchRecent(count);
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Factory() {
        }

        public final void load(final Context context, final Function1 callback) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // The new instance has no game yet, so only its list is filled before the callback
            // runs.
            final RoundHistory roundHistory = new RoundHistory(context, null);
            Class<EntryArrayPacket> cls = EntryArrayPacket.class;
            new CommandFuture(context, new CheckersHandler(new Throttle(50, 0L, 2, null)), cls, LoadRoundResultsProperty.INSTANCE, new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Unit load$lambda;
                    load$lambda = Factory.load$lambda(roundHistory, callback, (CheckersHandler) obj, (RoundSummary[]) obj2);
                    return load$lambda;
                }
            });
        }

        /**
         * A non-null array is appended and the filled instance is passed on, even when the array
         * is empty. A null array leads to callback(null) instead.
         */
        private static final Unit load$lambda(RoundHistory roundHistory, Function1 callback, CheckersHandler checkersHandler, RoundSummary[] roundSummaryArr) {
            Intrinsics.checkNotNullParameter(checkersHandler, "<anonymous parameter 0>");
            Unit unit;
            if (roundSummaryArr != null) {
                CollectionsKt.addAll(RoundHistory.getRounds(roundHistory), roundSummaryArr);
                callback.invoke(roundHistory);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                callback.invoke(null);
            }
            return Unit.INSTANCE;
        }
    }

    public final List<RoundSummary> getRounds() {
        return this.rounds;
    }

    public static final Game getGame(RoundHistory roundHistory) {
        return roundHistory.game;
    }

    public static final LinkedList getRounds(RoundHistory roundHistory) {
        return roundHistory.rounds;
    }

    /**
     * Needs at least one held round, because getLast throws NoSuchElementException on an empty
     * list. That round's id anchors the request, together with a Throttle of 20.
     */
    public final void fetchRounds(final Function0 supplier) {
        Context context = this.context;
        Class<EntryArrayPacket> cls = EntryArrayPacket.class;
        new CommandFuture(context, new CheckersHandler(new Throttle(20, this.rounds.getLast().getRoundId())), cls, HistoryRoundResultsProperty.INSTANCE, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                Unit fetchRounds$lambda;
                fetchRounds$lambda = RoundHistory.fetchRounds$lambda(RoundHistory.this, supplier, (CheckersHandler) obj, (RoundSummary[]) obj2);
                return fetchRounds$lambda;
            }
        });
    }

    /**
     * Results are appended and observers notified only when the array is non-null. The supplier
     * may be null; if present, it runs in either case and always after any notification.
     */
    private static final Unit fetchRounds$lambda(final RoundHistory roundHistory, Function0 supplier, CheckersHandler checkersHandler, RoundSummary[] roundSummaryArr) {
        Intrinsics.checkNotNullParameter(checkersHandler, "<anonymous parameter 0>");
        if (roundSummaryArr != null) {
            CollectionsKt.addAll(getRounds(roundHistory), roundSummaryArr);
            Game game = getGame(roundHistory);
            if (game == null) {
                Intrinsics.throwUninitializedPropertyAccessException("game");
                game = null;
            }
            game.getBets().forEachObserver(new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    Unit fetchRounds$lambda$2$lambda$1;
                    fetchRounds$lambda$2$lambda$1 = RoundHistory.fetchRounds$lambda$2$lambda$1(roundHistory, obj);
                    return fetchRounds$lambda$2$lambda$1;
                }
            });
        }
        if (supplier != null) {
            supplier.invoke();
        }
        return Unit.INSTANCE;
    }

    private static final Unit fetchRounds$lambda$2$lambda$1(RoundHistory roundHistory, Object gameListener) {
        Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
        // The game is read again at call time, so each observer gets whatever game the history
        // holds when it runs.
        Game game = getGame(roundHistory);
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game");
            game = null;
        }
        ((GameListener) gameListener).onRoundEnded(game);
        return Unit.INSTANCE;
    }

    /**
     * Stores the game even when no summary is added, so later notifications can reach its
     * observers.
     */
    public final void recordRound(Game game) {
        Intrinsics.checkNotNullParameter(game, "game");
        this.game = game;
        // Only a game in POST_ROUND produces a summary, built from its round index, round time and
        // the two unsigned sums. Calling this twice in that phase adds two summaries, since
        // nothing here checks for an existing one.
        if (game.getPhase() == RoundPhase.POST_ROUND) {
            UnsignedLong.Companion companion = UnsignedLong.Companion;
            long zeroValue = companion.getZeroValue();
            long zeroValue2 = companion.getZeroValue();
            // Only bets with a seat count. Their stake and payout values are summed with
            // unsigned addition, starting from UnsignedLong's zero.
            for (Bet bet : game.getRoundBets()) {
                if (bet.hasSeat()) {
                    zeroValue = UnsignedLong.plus(zeroValue, bet.getStake());
                    zeroValue2 = UnsignedLong.plus(zeroValue2, bet.getPayout());
                }
            }
            // Inserted at the front without notifying observers, unlike addRound.
            this.rounds.addFirst(new RoundSummary(game.getRoundIndex(), game.getRoundTime(), zeroValue, zeroValue2, null));
        }
    }

    /**
     * Requires recordRound to have run first; otherwise the game lookup throws after the round has
     * already been inserted.
     */
    public final void addRound(RoundSummary round) {
        Intrinsics.checkNotNullParameter(round, "round");
        this.rounds.addFirst(round);
        Game game = this.game;
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game");
            game = null;
        }
        game.getBets().forEachObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit addRound$lambda$8;
                addRound$lambda$8 = RoundHistory.addRound$lambda$8(RoundHistory.this, obj);
                return addRound$lambda$8;
            }
        });
    }

    private static final Unit addRound$lambda$8(RoundHistory roundHistory, Object gameListener) {
        Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
        Game game = getGame(roundHistory);
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game");
            game = null;
        }
        ((GameListener) gameListener).onRoundEnded(game);
        return Unit.INSTANCE;
    }

    /**
     * The request carries a Throttle built from count; fetchRecent$default passes the held size
     * when no count is given.
     */
    public final void fetchRecent(int count) {
        Context context = this.context;
        Class<EntryArrayPacket> cls = EntryArrayPacket.class;
        new CommandFuture(context, new CheckersHandler(new Throttle(count, 0L, 2, null)), cls, FetchRoundResultsProperty.INSTANCE, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                Unit fetchRecent$lambda;
                fetchRecent$lambda = RoundHistory.fetchRecent$lambda(RoundHistory.this, (CheckersHandler) obj, (RoundSummary[]) obj2);
                return fetchRecent$lambda;
            }
        });
    }

    /**
     * A null array leaves the current list untouched, but observers are notified either way; a
     * non-null array, even an empty one, replaces the list entirely.
     */
    private static final Unit fetchRecent$lambda(final RoundHistory roundHistory, CheckersHandler checkersHandler, RoundSummary[] roundSummaryArr) {
        Intrinsics.checkNotNullParameter(checkersHandler, "<anonymous parameter 0>");
        if (roundSummaryArr != null) {
            // Clearing before adding makes this a replacement, where fetchRounds only appends.
            getRounds(roundHistory).clear();
            CollectionsKt.addAll(getRounds(roundHistory), roundSummaryArr);
        }
        Game game = getGame(roundHistory);
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game");
            game = null;
        }
        game.getBets().forEachObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit fetchRecent$lambda$11$lambda$10;
                fetchRecent$lambda$11$lambda$10 = RoundHistory.fetchRecent$lambda$11$lambda$10(roundHistory, obj);
                return fetchRecent$lambda$11$lambda$10;
            }
        });
        return Unit.INSTANCE;
    }

    private static final Unit fetchRecent$lambda$11$lambda$10(RoundHistory roundHistory, Object gameListener) {
        Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
        Game game = getGame(roundHistory);
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game");
            game = null;
        }
        ((GameListener) gameListener).onRoundEnded(game);
        return Unit.INSTANCE;
    }

    /**
     * Private, so instances come from Factory.load or from the constructor that takes the marker
     * argument.
     */
    private RoundHistory(Context context) {
        this.context = context;
    }
}
