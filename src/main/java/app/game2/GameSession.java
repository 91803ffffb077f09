/*
 * Base session for one game id. It holds the lifecycle state, the rematch status, the end state
 * and a Transport whose leave action calls back into leave. Every setState call notifies all
 * registered callbacks with the session and its new state. leave chooses between disposing the
 * session and queueing a LeaveEvent, and subclasses supply the Game it works on.
 */
package app.game2;

import app.zalnovio.screens.ServiceLocatorKt;
import app.ui.state.LifecycleObserverSet;
import events.LeaveEvent;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import player.MeStatus;
import transport.SessionChannel;
import transport.Transport;

public abstract class GameSession implements SessionChannel {
    private final long gameId;
    private final LifecycleObserverSet callbacks;
    private final Transport transport;
    private SessionState state;
    private MeStatus statsState;
    private EndState settingsState;
    private final LifecycleObserverSet pendingEvents;
    private long lastUpdate;

    public abstract Game getGame();

    /**
     * Public entry for subclasses. The marker is ignored and subclasses pass null.
     */
    public GameSession(long gameId, DefaultConstructorMarker marker) {
        this(gameId);
    }

    private GameSession(long gameId) {
        this.gameId = gameId;
        // Every session starts RUNNING.
        this.state = SessionState.RUNNING;
        this.callbacks = new LifecycleObserverSet(null, 1, null);
        // Gives the transport a leave action bound to this session, so a leave triggered through
        // the transport runs this session's leave.
        this.transport = new Transport(new SessionLeaveAction(this));
        this.statsState = new MeStatus(false, false, null, false, false, false, 0L, 0L, 0L, 511, null);
        this.settingsState = EndState.Empty.INSTANCE;
        this.pendingEvents = new LifecycleObserverSet(null, 1, null);
    }

    public enum SessionState {
        RUNNING,
        REMATCH,
        REMATCH_WAIT_RESPONSE,
        REMATCH_CANCELED,
        ELIMINATED,
        LEAVING,
        DISPOSED,
        DISCONNECTED
    }

    public final long getGameId() {
        return this.gameId;
    }

    public final LifecycleObserverSet getCallbacks() {
        return this.callbacks;
    }

    @Override
    public Transport getTransport() {
        return this.transport;
    }

    public final MeStatus getStatsState() {
        return this.statsState;
    }

    public final void setStatsState(MeStatus meStatus) {
        Intrinsics.checkNotNullParameter(meStatus, "<set-?>");
        this.statsState = meStatus;
    }

    public final SessionState getState() {
        return this.state;
    }

    /**
     * Unlike Game.setGameState, this always notifies, even when the state does not change.
     */
    public final void setState(SessionState value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.state = value;
        // Each callback is treated as a two-argument function and called with this session and the
        // new state.
        this.callbacks.forEachObserver(new SessionStateNotifier());
    }

    public final EndState getSettingsState() {
        return this.settingsState;
    }

    /**
     * Stores the end state without notifying callbacks.
     */
    public final void setStateRef(EndState endState) {
        Intrinsics.checkNotNullParameter(endState, "<set-?>");
        this.settingsState = endState;
    }

    public final LifecycleObserverSet getPendingEvents() {
        return this.pendingEvents;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public final void setLastUpdate(long j) {
        this.lastUpdate = j;
    }

    /**
     * Looks up the session registered for this game id. If one exists whose game has a different
     * match length, this session is disposed without telling the server. Otherwise a DISCONNECTED
     * session is disposed directly, a LEAVING or DISPOSED one is left alone, and any other state
     * queues one LeaveEvent and moves to LEAVING. Because of that, a second call sends nothing.
     */
    protected void leave() {
        GameSession existingSession = ServiceLocatorKt.serviceLocator(
                getGame().getContext())
                .getPlayCollection()
                .findPlay(this.gameId);
        // a newer session for the same game replaced this one
        if (existingSession != null &&
                existingSession.getGame().getRules() != getGame().getRules()) {
            setState(SessionState.DISPOSED);
        } else {
            if (this.state == SessionState.DISCONNECTED) {
                setState(SessionState.DISPOSED);
                return;
            }
            if (!ArraysKt.contains(new SessionState[]{SessionState.LEAVING, SessionState.DISPOSED}, this.state)) {
                ServiceLocatorKt.serviceLocator(getGame().getContext()).getCommandDispatcher().queueOutgoing(new LeaveEvent(this.gameId));
                setState(SessionState.LEAVING);
            }
        }
    }

    /**
     * Only changes state. A later leave then disposes the session without queueing a LeaveEvent.
     */
    public void disconnect() {
        setState(SessionState.DISCONNECTED);
    }

    /**
     * Adapts each state callback to the Function1 shape the observer set calls. It passes this
     * session and its current state.
     */
    private final class SessionStateNotifier extends Lambda implements Function1 {
        SessionStateNotifier() {
            super(1);
        }

        public final void invokeListener(Function2 listener) {
            Intrinsics.checkNotNullParameter(listener, "$this$invoke");
            listener.invoke(GameSession.this, GameSession.getSessionState(GameSession.this));
        }

        public Object invoke(Object p1) {
            invokeListener((Function2) p1);
            return Unit.INSTANCE;
        }
    }

    public static final SessionState getSessionState(GameSession session) {
        return session.state;
    }
}
