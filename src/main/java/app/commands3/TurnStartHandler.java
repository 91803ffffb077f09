/*
 * Marks one side ready on a clear packet and tells listeners through onStatusChanged. It chooses
 * the side the same way TurnEndHandler does.
 */
package app.commands3;

import android.content.Context;

import app.game2.Game;
import app.game2.GameListener;
import app.packet3.ClearPacket;
import app.packet3.BasePacket;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TurnStartHandler extends CommandHandler {
    public TurnStartHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void execute(BasePacket command, Game game) {
        applyTurnStart((ClearPacket) command, game);
    }

    protected void applyTurnStart(final ClearPacket command, final Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        // Next, the opponent is set ready when isEnabled equals its active flag, and the own side
        // otherwise; e.g. an inactive opponent with isEnabled false makes the opponent ready.
        Intrinsics.checkNotNullParameter(game, "game");
        (command.isEnabled() == game.getOpponentState().isActive() ? game.getOpponentState() : game.getOwnState()).setReady(true);
        game.getListeners().notifyListeners(new Function1<GameListener, Unit>() {
            @Override
            public Unit invoke(GameListener obj) {
                final Unit unit = Unit.INSTANCE;
                // The last argument is always true, matching the ready flag just set.
                obj.onStatusChanged(game, command.isEnabled(), true);
                return unit;
            }
        });
    }
}
