/*
 * Forwards a TextFlagPacket's flag and text to the game's listeners through onEmojiTagChanged
 * without changing any game state. execute casts the generic packet and delegates to applyStatus.
 */
package app.commands3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.game2.Game;
import app.game2.GameListener;
import app.packet3.BasePacket;
import app.packet3.TextFlagPacket;
import functional.UnaryFunction;

public final class StatusUpdateHandler extends CommandHandler {

    public StatusUpdateHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(BasePacket command, final Game game) {
        applyStatus((TextFlagPacket) command, game);
    }

    protected void applyStatus(final TextFlagPacket command, final Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(game, "game");
        // command is final so the anonymous callback can read its flag and text when each listener
        // is invoked.
        game.getListeners().dispatch(new UnaryFunction() {
            @Override
            public Object invoke(Object receiver) {
                GameListener listener = (GameListener) receiver;
                Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                listener.onEmojiTagChanged(game, command.getFlag(), command.getText());
                return Unit.INSTANCE;
            }
        });
    }
}
