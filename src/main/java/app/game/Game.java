/*
 * Holds the client-side state of one game session: configuration, round phase, the round's bets,
 * timing, status and the multiplier tracker. The constructor and reset seed this state from a
 * SnapshotEvent. applyEvent copies a RunningRound's timing and bets and drives the
 * MultiplierTracker by phase, or keeps a PausedState's reason as the last message. attach must run
 * before getHistory or reset, because it supplies the RoundHistory and switches the multiplier to
 * the exponential curve. setStatus passes each status change to every pending observer.
 */
package app.game;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.aviator.ServerTimeSync;
import app.aviator.ui2.BetManager;
import app.timing.TimeSeries;
import app.ui.state.IndexedArrayMap;
import app.ui.state.LifecycleObserverSet;

import game.state.Bet;
import game.state.BetState;
import game.state.ParentViewBuilder;
import game.state.PausedState;
import game.state.RoundPhase;
import game.state.RoundState;
import game.state.RunningRound;
import game.state.Seat;
import game.state.SnapshotEvent;





import java.util.Collection;
import java.util.LinkedList;

public final class Game {
    /**
     * Set only by attach; getHistory throws until then.
     */
    private RoundHistory history;
    private final LifecycleObserverSet bets;
    /**
     * Stays -1 until a RunningRound supplies its start time.
     */
    private long roundTime;
    private ParentViewBuilder config;
    private RoundPhase phase;
    private final LifecycleObserverSet pendingBets;
    private GameState status;
    private final MultiplierTracker multiplier;
    private final BetManager hub;
    private final LinkedList<Bet> roundBets;
    /**
     * Taken from a RunningRound's getResultAt; stays -1 until one arrives.
     */
    private long roundIndex;
    private String lastMessage;
    private final IndexedArrayMap events;

    public Game(SnapshotEvent joinInfo, ServerTimeSync latencyQualifier) {
        Intrinsics.checkNotNullParameter(joinInfo, "joinInfo");
        Intrinsics.checkNotNullParameter(latencyQualifier, "latencyQualifier");
        this.config = joinInfo.getConfig();
        this.bets = new LifecycleObserverSet(null, 1, null);
        this.roundTime = -1;
        this.phase = joinInfo.getState().getPhase();
        this.pendingBets = new LifecycleObserverSet(null, 1, null);
        this.status = GameState.DEFAULT;
        // The tracker's start offset comes from ServerTimeSync's clock offset and stays fixed for
        // the life of this game.
        this.multiplier = new MultiplierTracker(latencyQualifier.getClockOffset());
        this.hub = new BetManager();
        this.roundBets = new LinkedList<>();
        this.roundIndex = -1;
        this.lastMessage = "";
        this.events = new IndexedArrayMap();
        // Runs last so that every field it writes, such as roundBets, already exists.
        applyEvent(joinInfo.getState());
    }

    /**
     * Does not update this.phase; the constructor and reset set the phase from the same snapshot.
     */
    private final void applyEvent(RoundState event) {
        if (event instanceof RunningRound) {
            RunningRound runningRound = (RunningRound) event;
            this.roundTime = runningRound.getStartedAt();
            // Appends the bets in TimeSeries comparator order. This method never clears the list,
            // which is why reset clears it first.
            this.roundBets.addAll(ArraysKt.sortedWith(runningRound.getBets(), TimeSeries.INSTANCE.getComparator()));
            this.roundIndex = runningRound.getResultAt();
            // PRE_ROUND also stamps the tracker's local start time, ROUND only re-arms the start,
            // and POST_ROUND freezes the multiplier; any other phase leaves the tracker alone.
            switch (event.getPhase()) {
                case PRE_ROUND:
                    this.multiplier.start(runningRound.getEndsAt());
                    return;
                case ROUND:
                    this.multiplier.restart(runningRound.getEndsAt());
                    return;
                case POST_ROUND:
                    this.multiplier.stop();
                    return;
                default:
                    break;
            }
        } else if (event instanceof PausedState) {
            this.lastMessage = ((PausedState) event).getReason();
        }
    }

    public final long getRoundIndex() {
        return this.roundIndex;
    }

    public final ParentViewBuilder getSettings() {
        return this.config;
    }

    public final IndexedArrayMap getEvents() {
        return this.events;
    }

    public final MultiplierTracker getMultiplier() {
        return this.multiplier;
    }

    public final RoundHistory getHistory() {
        RoundHistory roundHistory = this.history;
        if (roundHistory != null) {
            return roundHistory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("history");
        return null;
    }

    public final String getLastMessage() {
        return this.lastMessage;
    }

    public final LifecycleObserverSet getBets() {
        return this.bets;
    }

    public final LinkedList<Bet> getRoundBets() {
        return this.roundBets;
    }

    public final long getRoundTime() {
        return this.roundTime;
    }

    public final RoundPhase getPhase() {
        return this.phase;
    }

    public final GameState getStatus() {
        return this.status;
    }

    public final LifecycleObserverSet getPendingBets() {
        return this.pendingBets;
    }

    public final BetManager getHub() {
        return this.hub;
    }

    public final boolean hasActiveBet(Seat betIndex) {
        Intrinsics.checkNotNullParameter(betIndex, "betIndex");
        LinkedList<Bet> linkedList = this.roundBets;
        // An empty list returns false. Otherwise the method returns true at the first bet whose
        // seat equals betIndex and whose state is ACTIVE.
        if ((linkedList instanceof Collection) && linkedList.isEmpty()) {
            return false;
        }
        for (Bet bet : linkedList) {
            if (Intrinsics.areEqual(bet.getSeat(), betIndex) && bet.getState() == BetState.ACTIVE) {
                return true;
            }
        }
        return false;
    }

    public final void attach(Context context, RoundHistory history) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(history, "history");
        this.hub.attach(this, context);
        this.multiplier.useExponentialCurve(this);
        this.history = history;
    }

    /**
     * A disposed game stays disposed; any other status moves to DISCONNECTED, and setStatus
     * ignores the call if that is already the current status.
     */
    public final void disconnect() {
        if (this.status != GameState.DISPOSED) {
            setStatus(GameState.DISCONNECTED);
        }
    }

    /**
     * Requires attach to have run, because it reloads history through getHistory; the reload asks
     * for as many rounds as are currently held.
     */
    public final void reset(SnapshotEvent joinInfo) {
        Intrinsics.checkNotNullParameter(joinInfo, "joinInfo");
        this.phase = joinInfo.getState().getPhase();
        this.config = joinInfo.getConfig();
        this.multiplier.useExponentialCurve(this);
        RoundHistory.fetchRecent$default(getHistory(), 0, 1, null);
        // Cleared before applyEvent so that the snapshot's bets replace the old round's bets
        // rather than being added to them.
        this.roundBets.clear();
        applyEvent(joinInfo.getState());
        // Runs after applyEvent, so the bet manager sees the restored round bets.
        this.hub.restoreBets(this);
        this.events.clear();
    }

    public final void setRoundIndex(long roundIndex) {
        this.roundIndex = roundIndex;
    }

    public final void setLastMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.lastMessage = message;
    }

    public final void setRoundTime(long roundTime) {
        this.roundTime = roundTime;
    }

    public final void setPhase(RoundPhase roundPhase) {
        Intrinsics.checkNotNullParameter(roundPhase, "<set-?>");
        this.phase = roundPhase;
    }

    public final void setStatus(final GameState value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Setting the current status again does nothing and sends no notification.
        if (this.status == value) {
            return;
        }
        GameState gameState = this.status;
        // Once the status is DISPOSED, any change to another status throws, with the requested
        // status as the message; for example, DISPOSED to DEFAULT throws.
        if (gameState.compareTo(GameState.DISPOSED) >= 0) {
            throw new IllegalArgumentException(value.toString());
        }
        // The new status is stored before observers run, so getStatus called inside a callback
        // already returns it.
        this.status = value;
        this.pendingBets.forEachObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit status$lambda;
                status$lambda = Game.setStatus$lambda(Game.this, value, obj);
                return status$lambda;
            }
        });
    }

    /**
     * Calls each pending observer as a function of the game and the new status.
     */
    private static final Unit setStatus$lambda(Game game, GameState gameState, Object gameListener) {
        Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
        ((Function2) gameListener).invoke(game, gameState);
        return Unit.INSTANCE;
    }
}
