/*
 * Handles a concede packet for a game. execute casts it to NamedPacket, and applyConcede clears
 * the double-offered flag on both sides. It switches the rule set to CONCEDE only when the
 * packet's flag matches the player's own active flag. It then tells listeners that the turn
 * changed, whether or not the state was switched.
 */
package app.commands3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.board.moves.GameController;
import app.game2.ConcedeTurn;
import app.game2.Game;
import app.game2.GameListener;
import app.game2.Turn;
import app.packet3.NamedPacket;
import app.packet3.BasePacket;
import functional.UnaryFunction;

public final class ConcedeHandler extends CommandHandler {

    public ConcedeHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(BasePacket command, final Game game) {
        applyConcede((NamedPacket) command, game);
    }

    protected void applyConcede(final NamedPacket command, final Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(game, "game");
        // Both offer flags are cleared unconditionally, so a pending double does not outlive the
        // concession.
        game.getOpponentState().setDoubleOffered(false);
        game.getOwnState().setDoubleOffered(false);
        if (game.getOwnState().isActive() == command.isEnabled()) {
            // The ConcedeTurn carries the packet's name and the time bank of the shared empty
            // turn, not a value read from the packet.
            game.getRuleSet().updateState(GameController.GameState.CONCEDE, new ConcedeTurn(command.getName(), Turn.Companion.getEmpty().getTimebank()));
        }
        game.getListeners().dispatch(new UnaryFunction() {
            @Override
            public Object invoke(Object receiver) {
                GameListener listener = (GameListener) receiver;
                Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                listener.onTurnChanged(game, command.isEnabled());
                return Unit.INSTANCE;
            }
        });
    }
}
