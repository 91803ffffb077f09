/*
 * Ends a turn: makes one side inactive based on the packet's flag and tells listeners the turn
 * changed. Unlike ResetHandler, it leaves dice, moves, the timer and the rule-set state unchanged.
 */
package app.commands3;

import android.content.Context;

import app.game2.Game;
import app.game2.GameListener;
import app.packet3.BasePacket;
import app.packet3.ToggleControlPacket;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TurnEndHandler extends CommandHandler {
    public TurnEndHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void execute(BasePacket command, Game game) {
        applyTurnEnd((ToggleControlPacket) command, game);
    }

    protected void applyTurnEnd(final ToggleControlPacket command, final Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(game, "game");
        // Matching flags clear the opponent. With the opponent active, isEnabled true clears the
        // opponent and isEnabled false clears the own side.
        if (game.getOpponentState().isActive() == command.isEnabled()) {
            game.getOpponentState().setActive(false);
        } else {
            game.getOwnState().setActive(false);
        }
        game.getListeners().notifyListeners(new Function1<GameListener, Unit>() {
            @Override
            public Unit invoke(GameListener obj) {
                final Unit unit = Unit.INSTANCE;
                // Listeners get the packet's flag unchanged.
                obj.onTurnChanged(game, command.isEnabled());
                return unit;
            }
        });
    }
}
