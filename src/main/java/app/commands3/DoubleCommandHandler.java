/*
 * Applies a DoubleCommandPacket by writing its value into the game's turn index and then reporting
 * that same value to the game's listeners through onTurnIndexChanged. execute only casts the
 * generic packet and delegates to applyDouble.
 */
package app.commands3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.game2.Game;
import app.game2.GameListener;
import app.packet3.DoubleCommandPacket;
import app.packet3.BasePacket;
import functional.UnaryFunction;

public final class DoubleCommandHandler extends CommandHandler {

    public DoubleCommandHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(BasePacket command, final Game game) {
        applyDouble((DoubleCommandPacket) command, game);
    }

    protected void applyDouble(final DoubleCommandPacket command, final Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(game, "game");
        // The index is set before dispatch, so a listener that reads the game sees the same value
        // it is passed.
        game.setTurnIndex(command.getValue());
        game.getListeners().dispatch(new UnaryFunction() {
            @Override
            public Object invoke(Object receiver) {
                GameListener listener = (GameListener) receiver;
                Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                listener.onTurnIndexChanged(game, command.getValue());
                return Unit.INSTANCE;
            }
        });
    }
}
