/*
 * Records a pause on the game, then tells listeners the command's text through PauseRef's
 * onMessage.
 */
package app.game.commands;

import android.content.Context;
import app.game.Game;
import app.packet.StringPacket;
import connection.Packet;
import game.state.RoundPhase;
import kotlin.jvm.internal.Intrinsics;

/* Puts the game into the paused phase and stores the command's message. */
public final class PauseHandler extends CommandHandler {

    public PauseHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(Game game, Packet packet) {
        apply(game, (StringPacket) packet);
    }

    public void apply(Game game, StringPacket command) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(command, "command");
        // Sets the round index to -1, as PreRoundHandler also does; RoundEndHandler later sets it
        // to the round's timestamp.
        game.setRoundIndex(-1L);
        game.setPhase(RoundPhase.PAUSED);
        game.setLastMessage(command.getText());
        // State is updated first, so listeners reading the game see the paused phase and the new
        // message.
        game.getBets().notifyListeners(new PauseRef(game, command));
    }
}
