/*
 * Resets turn state on a sync packet. Both boards lose their dice, one side is made inactive, the
 * rule set goes back to PLAYING, and listeners learn of the turn change.
 */
package app.commands3;

import android.content.Context;

import app.board.moves.GameController;
import app.game2.Game;
import app.game2.GameListener;
import app.game2.Turn;
import app.packet3.BasePacket;
import app.packet3.SyncPacket;
import dice.DiceSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResetHandler extends CommandHandler {
    public ResetHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void execute(BasePacket command, Game game) {
        applyReset((SyncPacket) command, game);
    }

    protected void applyReset(final SyncPacket command, final Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(game, "game");
        game.getStats().setLeftBoard(DiceSource.Companion.empty());
        game.getStats().setRightBoard(DiceSource.Companion.empty());
        // When isEnabled equals the opponent's active flag, the opponent side is cleared: its
        // auto-done timer stops if running, pending moves are dropped and it goes inactive.
        // Otherwise only the own side goes inactive.
        if (game.getOpponentState().isActive() == command.isEnabled()) {
            // stop is called only when the timer is running.
            if (game.getRuleSet().getAutoDoneTimer().isRunning()) {
                game.getRuleSet().getAutoDoneTimer().stop();
            }
            game.getRuleSet().getMoves().clear();
            game.getOpponentState().setActive(false);
        } else {
            game.getOwnState().setActive(false);
        }
        game.getRuleSet().updateState(GameController.GameState.PLAYING, Turn.Companion.getEmpty());
        game.getListeners().notifyListeners(new Function1<GameListener, Unit>() {
            @Override
            public Unit invoke(GameListener obj) {
                final Unit unit = Unit.INSTANCE;
                // Listeners get isEnabled as sent, not which side was made inactive.
                obj.onTurnChanged(game, command.isEnabled());
                return unit;
            }
        });
    }
}
