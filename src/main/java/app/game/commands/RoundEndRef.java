/*
 * Sent by RoundEndHandler after it has stored the round summary, stopped the multiplier and set
 * the post-round phase; applied to a GameListener, it calls onTick with the game and the command's
 * timestamp, the same value just set as the round index.
 */
package app.game.commands;

import app.game.Game;
import app.game.GameListener;
import app.packet.TimestampPacket;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* synthetic class */
final class RoundEndRef extends Lambda implements Function1 {
    final Game game;
    final TimestampPacket command;

    RoundEndRef(Game game, TimestampPacket command) {
        super(1);
        this.game = game;
        this.command = command;
    }

    public final void invokeListener(GameListener listener) {
        Intrinsics.checkNotNullParameter(listener, "$this$invoke");
        listener.onTick(game, command.getTimestamp());
    }

    @Override
    public Object invoke(Object obj) {
        invokeListener((GameListener) obj);
        return Unit.INSTANCE;
    }
}
