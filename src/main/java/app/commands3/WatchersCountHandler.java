/*
 * Stores the count from a WatchersCountPacket on the game before notifying each listener, so
 * listeners that read the game already see the new count.
 */
package app.commands3;

import kotlin.Unit;
import android.content.Context;

import app.game2.Game;
import app.game2.GameListener;
import app.packet3.BasePacket;
import app.packet3.WatchersCountPacket;
import functional.UnaryFunction;

/**
 * Tells the game's listeners how many watch it now.
 */
public final class WatchersCountHandler extends CommandHandler {

    public WatchersCountHandler(Context context) {
        super(context);
    }

    @Override
    public void execute(BasePacket command, final Game game) {
        // The cast expects a WatchersCountPacket; any other packet type throws ClassCastException.
        final int count = ((WatchersCountPacket) command).getCount();
        game.setWatchersCount(count);
        game.getListeners().dispatch(new UnaryFunction() {
            @Override
            public Object invoke(Object receiver) {
                ((GameListener) receiver).onWatchersCountChanged(game, count);
                return Unit.INSTANCE;
            }
        });
    }
}
