package app.game.commands;

import app.game.Game;
import app.bridge.CoreAppKt;
import android.content.Context;
import connection.Packet;

/**
 * Base for packet handlers. The game is looked up once, in the constructor.
 */
public abstract class CommandHandler {

    private final Game game;

    public CommandHandler(Context context) {
        game = CoreAppKt.getServiceLocator(context).getAviatorController().getGame();
    }

    /**
     * Always passes the game resolved at construction, not one chosen per call.
     */
    public final void dispatch(Packet command) {
        // A round's packet that comes before the game is made (or after it is left) has no game.
        if (game != null) execute(game, command);
    }

    public abstract void execute(Game game, Packet command);

}
