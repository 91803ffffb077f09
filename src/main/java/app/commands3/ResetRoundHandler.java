/*
 * Resets a round when a CountPacket arrives. The opponent's offer flag is cleared, the left stats
 * board is emptied and recorded moves are dropped. The rule set then returns to PLAYING with the
 * shared empty turn, and listeners are told the turn changed. Only the packet's null check reads
 * it.
 */
package app.commands3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import dice.DiceSource;
import app.board.moves.GameController;
import app.game2.Game;
import app.game2.GameListener;
import app.game2.Turn;
import app.packet3.CountPacket;
import app.packet3.BasePacket;
import functional.UnaryFunction;

public final class ResetRoundHandler extends CommandHandler {

    public ResetRoundHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(BasePacket command, final Game game) {
        applyReset((CountPacket) command, game);
    }

    protected void applyReset(CountPacket command, final Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(game, "game");
        game.getOpponentState().setDoubleOffered(false);
        game.getStats().setLeftBoard(DiceSource.Companion.getEmpty());
        // Moves are cleared before updateState, so the new PLAYING state starts with an empty move
        // list.
        game.getRuleSet().getMoves().clear();

        game.getRuleSet().updateState(GameController.GameState.PLAYING, Turn.Companion.getEmpty());
        game.getListeners().dispatch(new UnaryFunction() {
            @Override
            public Object invoke(Object receiver) {
                GameListener listener = (GameListener) receiver;
                Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                // The flag passed is the opponent's active flag as it stands when each listener is
                // invoked.
                listener.onTurnChanged(game, game.getOpponentState().isActive());
                return Unit.INSTANCE;
            }
        });
    }
}
