/*
 * Marks a session's rematch as canceled when a cancel packet arrives, records the reason in its
 * stats state and sends stats listeners a reset.
 */
package app.commands3;

import android.content.Context;

import app.zalnovio.screens.ServiceLocatorKt;
import app.game2.GameSession;
import app.game2.StatsListener;
import app.packet3.RematchCancelPacket;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RematchCancelHandler {
    private final Context context;

    public RematchCancelHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public void handleCommand(RematchCancelPacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        final GameSession session = ServiceLocatorKt.serviceLocator(context).getPlayCollection().getPlay(command.getGameId());
        session.setState(GameSession.SessionState.REMATCH_CANCELED);
        // The stats state is swapped for one holding the packet's reason and false. This must
        // happen before the notification below, which reads getStatsState.
        session.setStatsState(session.getStatsState().withFailureReason(command.getReason(), false));
        session.getPendingEvents().notifyListeners(new Function1<StatsListener, Unit>() {
            @Override
            public Unit invoke(StatsListener statsListener) {
                StatsListener it = statsListener;
                // Listeners get onStatsReset, the same callback the Regular outcome path in
                // MatchCommandHandler uses.
                it.onStatsReset(session.getStatsState());
                return Unit.INSTANCE;
            }
        });
    }
}
