/*
 * Processes a rematch status packet for the game session found by id in the play collection. The
 * session must be in REMATCH or REMATCH_WAIT_RESPONSE, otherwise IllegalStateException is thrown.
 * When the packet's active flag differs from the opponent's, a flagged packet marks the stats
 * state loaded, and an unflagged one records the status text as a failure reason. When the flags
 * match, the packet must be flagged, and it sets the sync flags. Each outcome replaces the stats
 * state before the session's pending-event listeners read it.
 */
package app.commands3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.zalnovio.screens.ServiceLocatorKt;
import app.game2.GameSession;
import app.game2.StatsListener;
import app.packet3.StatusPacket;
import functional.UnaryFunction;

public final class RematchHandler {
    private final Context handle;

    public RematchHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.handle = context;
    }

    public void handleRematch(final StatusPacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        final GameSession session = ServiceLocatorKt.serviceLocator(this.handle).getPlayCollection().getPlay(command.getGameId());
        if (session.getState() != GameSession.SessionState.REMATCH && session.getState() != GameSession.SessionState.REMATCH_WAIT_RESPONSE) {
            throw new IllegalStateException("Check failed.");
        }
        if (command.isActive() != session.getGame().getOpponentState().isActive()) {
            if (command.isFlagged()) {
                session.setStatsState(session.getStatsState().asLoaded());
                session.getPendingEvents().dispatch(new UnaryFunction() {
                    @Override
                    public Object invoke(Object receiver) {
                        StatsListener listener = (StatsListener) receiver;
                        Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                        listener.onOpponentAccepted(session.getStatsState());
                        return Unit.INSTANCE;
                    }
                });
                // Returning here stops the failure-reason update from also running for an accepted
                // rematch.
                return;
            }
            session.setStatsState(session.getStatsState().withFailureReason(command.getStatusText(), command.isHidden()));
            session.getPendingEvents().dispatch(new UnaryFunction() {
                @Override
                public Object invoke(Object receiver) {
                    StatsListener listener = (StatsListener) receiver;
                    Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                    listener.onOpponentMessage(session.getStatsState());
                    return Unit.INSTANCE;
                }
            });
        } else if (!command.isFlagged()) {
            // A matching side without the flag fails with IllegalArgumentException before any
            // state is changed.
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            // Listeners then get onRematchRequested with the state whose sync flags are now true.
            session.setStatsState(session.getStatsState().withSyncFlags(true));
            session.getPendingEvents().dispatch(new UnaryFunction() {
                @Override
                public Object invoke(Object receiver) {
                    StatsListener listener = (StatsListener) receiver;
                    Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                    listener.onRematchRequested(session.getStatsState());
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
