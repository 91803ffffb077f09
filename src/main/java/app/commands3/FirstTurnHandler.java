/*
 * Applies the opening dice roll. Each board gets a DiceSource, the rule set moves to FIRST_ROLL
 * and, when the two values differ, on to FIRST_TURN, and then listeners hear about the roll.
 */
package app.commands3;

import android.content.Context;

import app.board.moves.GameController;
import app.zalnovio.RoundPhase;
import app.game2.Game;
import app.game2.GameListener;
import app.game2.Turn;
import app.packet3.BasePacket;
import app.packet3.CounterPacket;
import dice.DiceSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FirstTurnHandler extends CommandHandler {
    public FirstTurnHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void execute(BasePacket command, Game game) {
        applyFirstTurnRoll((CounterPacket) command, game);
    }

    protected void applyFirstTurnRoll(CounterPacket command, final Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(game, "game");
        game.setGameState(RoundPhase.FIRST_TURN_ROLL);
        // With the opponent active, count goes to the left board and limit to the right; otherwise
        // the two swap sides.
        if (game.getOpponentState().isActive()) {
            game.getStats().setLeftBoard(new DiceSource(command.getCount()));
            game.getStats().setRightBoard(new DiceSource(command.getLimit()));
        } else {
            game.getStats().setLeftBoard(new DiceSource(command.getLimit()));
            game.getStats().setRightBoard(new DiceSource(command.getCount()));
        }
        game.getRuleSet().updateState(GameController.GameState.FIRST_ROLL, Turn.Companion.getEmpty());
        // Equal values, e.g. count 4 and limit 4, leave the rule set in FIRST_ROLL; only different
        // values move it on to FIRST_TURN.
        if (command.getLimit() != command.getCount()) {
            game.getRuleSet().updateState(GameController.GameState.FIRST_TURN, Turn.Companion.getEmpty());
        }
        game.getListeners().notifyListeners(new Function1<GameListener, Unit>() {
            @Override
            public Unit invoke(GameListener obj) {
                final Unit unit = Unit.INSTANCE;
                // Listeners always get true with count and limit in packet order, whichever board
                // each value went to.
                obj.onDiceRolled(game, true, command.getCount(), command.getLimit());
                return unit;
            }
        });
    }
}
