/*
 * Tracks one client's join to a session as a state machine held in an observable value, together
 * with the session id, wait time, expiry time and last failure message. join and unjoin queue
 * requests through the command dispatcher, and answers come back through setTimes and onFailed,
 * which move the state based on its current value. A timer on the main-thread dispatcher is armed
 * when a join is confirmed; when it fires it marks the session EXPIRED and resets it. play,
 * dispose and the UNJOIN_FAILED and UNJOINED states cancel that timer, and play and expiry both
 * end by returning the state to EMPTY.
 */
package session;

import android.content.Context;

import app.connection2.CommandDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.bridge.CoreAppKt;

import requests.JoinRequest;
import requests.UnjoinRequest;

import app.ui.state.ObservableLiveData;

import app.core.ActionRunnable;

public abstract class JoinSession {

    /**
     * The ordinals matter because the switches below match on them: WAITING_FOR_JOIN is 1,
     * WAITING_FOR_PLAY 2, JOINED_AND_READY_FOR_PLAY 4 and UNJOIN_WAITING 7. unjoin also treats
     * UNJOIN_WAITING and every constant after it as already leaving.
     */
    public enum ConnectionState {
        EMPTY, WAITING_FOR_JOIN, WAITING_FOR_PLAY, JOINED, JOINED_AND_READY_FOR_PLAY, JOIN_FAILED, EXPIRED, UNJOIN_WAITING, UNJOIN_FAILED, UNJOINED, UNJOINED_BY_EXPIRATION, PLAY, DISPOSED
    }

    private final ActionRunnable timer;
    private final ObservableLiveData state;
    /**
     * -1 means no session; unjoin does nothing while the id is negative.
     */
    private long sessionId;
    private long waitTime;
    /**
     * Absolute time in milliseconds, measured against System.currentTimeMillis when the timer is
     * armed.
     */
    private long expiresAt;
    private String message;
    private boolean fatal;

    private final CommandDispatcher analytics;

    public JoinSession(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.analytics = CoreAppKt.getServiceLocator(context).getCommandDispatcher();

        this.state = new ObservableLiveData(ConnectionState.EMPTY);
        this.sessionId = -1L;
        this.waitTime = -1L;
        this.expiresAt = -1L;
        this.message = "";

        // When the timer runs out the session is marked expired and reset
        this.timer = new ActionRunnable(CoreAppKt.getServiceLocator(context).getMainThreadDispatcher(), new ExpiryAction());

        class StateObserver extends Lambda implements Function1 {
            StateObserver() {
                super(1);
            }

            public final void onStateChanged(ConnectionState cs) {

                if (cs == null) {
                    return;
                }

                switch (cs.ordinal()) {
                    // UNJOIN_FAILED, UNJOINED: the expiry timer is no longer needed
                    case 8:
                    case 9: {
                        timer.cancel();
                        return;
                    }

                    default:
                        return;
                }
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object arg) {

                onStateChanged((ConnectionState) arg);
                return Unit.INSTANCE;
            }
        }
        // observeForever keeps this observer active without a lifecycle owner, so nothing removes
        // it automatically.
        this.state.observeForever(new FunctionObserver(new StateObserver()));
    }

    public final void dispose() {

        this.timer.cancel();
        this.state.setValue(ConnectionState.DISPOSED);
    }

    public final long getExpiresAt() {

        return this.expiresAt;
    }

    public final boolean isFatal() {

        return this.fatal;
    }

    public final String getMessage() {

        return this.message;
    }

    public final long getSessionId() {

        return this.sessionId;
    }

    public final long getWaitTime() {

        return this.waitTime;
    }

    public final ObservableLiveData getState() {

        return this.state;
    }

    /**
     * Unjoining from JOINED changes only the state and keeps the stored id; every path queues a
     * join request with the given id.
     */
    public final void join(long sessionId, boolean isUnjoin) {

        if (isUnjoin) {
            if (this.state.getValue() == ConnectionState.JOINED) {
                this.state.setValue(ConnectionState.UNJOIN_WAITING);
            }
            else {
                this.sessionId = sessionId;
                this.state.setValue(ConnectionState.WAITING_FOR_PLAY);
            }
        } else {
            this.sessionId = sessionId;
            this.state.setValue(ConnectionState.WAITING_FOR_JOIN);
        }

        this.analytics.queueOutgoing(new JoinRequest(sessionId));
    }

    public abstract void onSessionUpdate();

    /**
     * Message and fatal flag are stored in every state. The state changes only while waiting for a
     * join or for play (to JOIN_FAILED) or for an unjoin (to UNJOIN_FAILED).
     */
    public final void onFailed(String msg, boolean isFatal) {
        Intrinsics.checkNotNullParameter(msg, "msg");

        this.message = msg;
        this.fatal = isFatal;
        switch (((ConnectionState) this.state.getValue()).ordinal()) {
            case 1:
            case 2: {
                this.state.setValue(ConnectionState.JOIN_FAILED);
                break;
            }

            case 7: {
                this.state.setValue(ConnectionState.UNJOIN_FAILED);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Stores the server's values, then advances the state. EMPTY or WAITING_FOR_PLAY become
     * JOINED_AND_READY_FOR_PLAY without a timer. WAITING_FOR_JOIN arms the timer for the time left
     * and becomes JOINED; for example, expiresAt 30000 ms ahead of now gives a 30000 ms delay.
     */
    public final void setTimes(long sessionId, long waitTime, long expiresAt) {
        this.sessionId = sessionId;
        this.waitTime = waitTime;
        this.expiresAt = expiresAt;
        switch (((ConnectionState) this.state.getValue()).ordinal()) {
            case 0:
            case 2: {
                this.state.setValue(ConnectionState.JOINED_AND_READY_FOR_PLAY);
                break;
            }

            case 1: {
                this.timer.postDelayed(expiresAt - System.currentTimeMillis());
                this.state.setValue(ConnectionState.JOINED);
                break;
            }

            // JOINED_AND_READY_FOR_PLAY moves to JOINED only when all three values are valid, so
            // an update carrying -1 or 0 leaves it ready for play.
            case 4: {
                if (sessionId >= 0 && waitTime > 0 && expiresAt > 0) {
                    this.state.setValue(ConnectionState.JOINED);
                }
                break;
            }

            default:
                break;
        }
    }

    public final void play() {

        // Only joined, ready-for-play or failed-unjoin sessions can start play; calls in any other
        // state are ignored.
        if (this.state.getValue() != ConnectionState.JOINED && this.state.getValue() != ConnectionState.JOINED_AND_READY_FOR_PLAY && this.state.getValue() != ConnectionState.UNJOIN_FAILED) {
            return;
        }

        this.timer.cancel();
        this.state.setValue(ConnectionState.PLAY);
        reset();
    }

    /**
     * Returns to EMPTY with no session id, expiry, message or fatal flag. It does not touch the
     * timer, so play and dispose cancel it themselves.
     */
    public final void reset() {
        this.expiresAt = -1L;
        this.sessionId = -1L;
        this.message = "";
        this.fatal = false;
        this.state.setValue(ConnectionState.EMPTY);
    }

    public final void unjoin() {

        // For example, from JOINED (ordinal 3) with id 42 the request goes out. From
        // UNJOIN_WAITING, PLAY or DISPOSED, or with id -1, nothing happens.
        if (((ConnectionState) this.state.getValue()).compareTo(ConnectionState.UNJOIN_WAITING) >= 0 || this.sessionId < 0) {
            return;
        }

        this.state.setValue(ConnectionState.UNJOIN_WAITING);
        this.analytics.queueOutgoing(new UnjoinRequest(this.sessionId));
    }

    final class ExpiryAction extends Lambda implements Function0 {
        ExpiryAction() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {

            expire();
            return Unit.INSTANCE;
        }

        /**
         * Called when the timer fires; EXPIRED is set before reset puts the state back to EMPTY.
         */
        public final void expire() {

            JoinSession.this.getState().setValue(ConnectionState.EXPIRED);
            JoinSession.this.reset();
        }
    }
}
