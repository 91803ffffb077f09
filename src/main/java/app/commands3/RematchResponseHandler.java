/*
 * Handles a rematch response toggle for the session looked up by game id. When the packet's on
 * flag differs from the opponent's active flag, the stats state is marked unloaded and listeners
 * get onOpponentDeclined. Otherwise the sync flags are cleared and listeners get
 * onRematchDeclined.
 */
package app.commands3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.zalnovio.screens.ServiceLocatorKt;
import app.game2.GameSession;
import app.game2.StatsListener;
import app.packet3.TogglePacket;
import functional.UnaryFunction;

public final class RematchResponseHandler {
    private final Context context;

    public RematchResponseHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public void handleResponse(TogglePacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        final GameSession session = ServiceLocatorKt.serviceLocator(this.context).getPlayCollection().getPlay(command.getGameId());
        // Both paths report a decline. The flag comparison only selects which callback fires and
        // how the stats state is rewritten.
        if (session.getGame().getOpponentState().isActive() != command.isOn()) {
            session.setStatsState(session.getStatsState().asUnloaded());
            session.getPendingEvents().dispatch(new UnaryFunction() {
                @Override
                public Object invoke(Object receiver) {
                    StatsListener listener = (StatsListener) receiver;
                    Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                    listener.onOpponentDeclined(session.getStatsState());
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // Clearing the sync flags reverses the withSyncFlags(true) that the rematch request path
        // applies.
        session.setStatsState(session.getStatsState().withSyncFlags(false));
        session.getPendingEvents().dispatch(new UnaryFunction() {
            @Override
            public Object invoke(Object receiver) {
                StatsListener listener = (StatsListener) receiver;
                Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                listener.onRematchDeclined(session.getStatsState());
                return Unit.INSTANCE;
            }
        });
    }
}
