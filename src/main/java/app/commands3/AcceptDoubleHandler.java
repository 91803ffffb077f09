/*
 * Applies a doubling-acceptance packet to a game. execute casts the generic packet to
 * SettingsPacket and passes it to applyAccept. applyAccept stores the packet's settings as the
 * game's doubling state, clears one side's pending-offer flag and may move the rule set to an
 * agreed-double state. It then notifies the game's listeners.
 */
package app.commands3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.board.moves.GameController;
import app.game2.Game;
import app.game2.GameListener;
import app.packet3.BasePacket;
import app.packet3.SettingsPacket;
import functional.UnaryFunction;

public final class AcceptDoubleHandler extends CommandHandler {

    public AcceptDoubleHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(BasePacket command, final Game game) {
        // The cast throws ClassCastException if a packet of another type is routed to this
        // handler.
        applyAccept((SettingsPacket) command, game);
    }

    protected void applyAccept(final SettingsPacket command, final Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(game, "game");
        game.setDoublingState(command.getSettings());
        // The packet's enabled flag is compared with the opponent's active flag to choose whose
        // doubleOffered flag is cleared. In this first branch the rule-set state stays unchanged
        // when the player does not own the turn.
        if (game.getOpponentState().isActive() == command.isEnabled()) {
            game.getOpponentState().setDoubleOffered(false);
            if (game.getOwnsTurn()) {
                game.getRuleSet().updateState(GameController.GameState.LIVE_PLAYER_AGREED_DOUBLE, game.getRuleSet().getOptions());
            }
        } else {
            game.getOwnState().setDoubleOffered(false);
            if (game.getOwnsTurn()) {
                game.getRuleSet().updateState(GameController.GameState.LIVE_PLAYER_AGREED_DOUBLE, game.getRuleSet().getOptions());
            } else {
                // DOUBLE_OPPONENT_AGREED is reached only here: the player's own offer flag was
                // cleared and the player does not own the turn.
                game.getRuleSet().updateState(GameController.GameState.DOUBLE_OPPONENT_AGREED, game.getRuleSet().getOptions());
            }
        }
        // Listeners receive the settings first, then a turn change that carries the same enabled
        // flag used for the branch choice.
        game.getListeners().dispatch(new UnaryFunction() {
            @Override
            public Object invoke(Object receiver) {
                GameListener listener = (GameListener) receiver;
                Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                listener.onDoublingStateChanged(game, command.getSettings());
                listener.onTurnChanged(game, command.isEnabled());
                return Unit.INSTANCE;
            }
        });
    }
}
