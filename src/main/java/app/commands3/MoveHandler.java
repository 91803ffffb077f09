/*
 * Applies one move packet. It sets new dice on one board, replays the move through the applier
 * that matches the game's type, then sets the rule set to MOVE or OPPONENT_MOVE. The board choice
 * and the final state use the same test, so they always match.
 */
package app.commands3;

import android.content.Context;

import app.board.moves.MoveApplierKt;
import app.board.moves.GameController;
import app.game2.CribbageGame;
import app.game2.Game;
import app.game2.StackGame;
import app.packet3.BasePacket;
import app.packet3.MoveStatePacket;
import kotlin.jvm.internal.Intrinsics;

public final class MoveHandler extends CommandHandler {
    public MoveHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void execute(BasePacket command, Game game) {
        applyMove((MoveStatePacket) command, game);
    }

    protected void applyMove(MoveStatePacket command, Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(game, "game");
        // When isFirst equals the opponent's active flag, the left board gets dice x and y;
        // otherwise the right board does.
        if (game.getOpponentState().isActive() == command.isFirst()) {
            game.getStats().setLeftBoard(game.getStats().getLeftBoard().withDice(command.getX(), command.getY()));
        } else {
            game.getStats().setRightBoard(game.getStats().getRightBoard().withDice(command.getX(), command.getY()));
        }
        // isSecond picks between applying the move as steps or as the last part. A game that is
        // neither StackGame nor CribbageGame gets only the dice and state updates.
        if (game instanceof StackGame) {
            if (command.isSecond()) {
                MoveApplierKt.applyZalnovioSteps((StackGame) game, command.getMove());
            } else {
                MoveApplierKt.applyZalnovioLast((StackGame) game, command.getMove());
            }
        }
        if (game instanceof CribbageGame) {
            if (command.isSecond()) {
                MoveApplierKt.applyNardeSteps((CribbageGame) game, command.getMove());
            } else {
                MoveApplierKt.applyNardeLast((CribbageGame) game, command.getMove());
            }
        }
        if (game.getOpponentState().isActive() == command.isFirst()) {
            // Both branches pass the rule set's current options as the turn.
            game.getRuleSet().updateState(GameController.GameState.MOVE, game.getRuleSet().getOptions());
        } else {
            game.getRuleSet().updateState(GameController.GameState.OPPONENT_MOVE, game.getRuleSet().getOptions());
        }
    }
}
