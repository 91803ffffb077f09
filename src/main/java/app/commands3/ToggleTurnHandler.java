package app.commands3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.game2.Game;
import app.game2.GameListener;
import app.packet3.EnabledPacket;
import app.packet3.BasePacket;
import functional.UnaryFunction;

public final class ToggleTurnHandler extends CommandHandler {

    public ToggleTurnHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(BasePacket command, final Game game) {
        applyToggle((EnabledPacket) command, game);
    }

    protected void applyToggle(final EnabledPacket command, final Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        // After these checks, the packet's enabled flag picks the side to deactivate. If it equals
        // the opponent's active flag, the opponent state is chosen, otherwise the own state, and
        // that side's active flag is set to false.
        Intrinsics.checkNotNullParameter(game, "game");
        ((command.getEnabled() == game.getOpponentState().isActive() ? game.getOpponentState() : game.getOwnState())).setActive(false);
        game.getListeners().dispatch(new UnaryFunction() {
            @Override
            public Object invoke(Object receiver) {
                GameListener listener = (GameListener) receiver;
                Intrinsics.checkNotNullParameter(listener, "$this$invoke");
                // Listeners receive the packet's flag with a constant false status, matching the
                // deactivation just applied.
                listener.onStatusChanged(game, command.getEnabled(), false);
                return Unit.INSTANCE;
            }
        });
    }
}
