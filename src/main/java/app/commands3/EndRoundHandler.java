/*
 * Applies an end-of-round status packet. It sets the round phase, gives both sides their points,
 * passes an EndRoundTurn to the rule set and then notifies game listeners twice. The two
 * notifications run in order, so listeners see the state change before the round-ended event.
 */
package app.commands3;

import android.content.Context;

import app.board.moves.GameController;
import app.zalnovio.RoundPhase;
import app.game2.EndRoundTurn;
import app.game2.Game;
import app.game2.GameListener;
import app.game2.Turn;
import app.packet3.BasePacket;
import app.packet3.StatusPacket2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EndRoundHandler extends CommandHandler {
    public EndRoundHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void execute(BasePacket command, Game game) {
        applyEndRound((StatusPacket2) command, game);
    }

    protected void applyEndRound(StatusPacket2 command, final Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(game, "game");
        game.setGameState(RoundPhase.END_ROUND);
        // A side gets getCode when it is active and getLabel when it is not; e.g. with code 5 and
        // label 3, an active opponent gets 5 and an inactive own side gets 3.
        game.getOpponentState().setPoints(game.getOpponentState().isActive() ? command.getCode() : command.getLabel());
        game.getOwnState().setPoints(game.getOwnState().isActive() ? command.getCode() : command.getLabel());
        // The timebank comes from the empty turn, not from the packet.
        final EndRoundTurn state = new EndRoundTurn(command.isActive(), command.getName(), command.getDetail(), Turn.Companion.getEmpty().getTimebank());
        game.getRuleSet().updateState(GameController.GameState.END_ROUND, state);
        // Timed rolls go back to zero after the rule set has the end-round state.
        game.getRuleSet().setTimedRolls(0);
        game.getListeners().notifyListeners(new Function1<GameListener, Unit>() {
            @Override
            public Unit invoke(GameListener obj) {
                final Unit unit = Unit.INSTANCE;
                // Reads the END_ROUND phase set at the top of the method.
                obj.onGameStateChanged(game, game.getGameState());
                return unit;
            }
        });
        game.getListeners().notifyListeners(new Function1<GameListener, Unit>() {
            @Override
            public Unit invoke(GameListener obj) {
                obj.onRoundEnded(game);
                return Unit.INSTANCE;
            }
        });
    }
}
