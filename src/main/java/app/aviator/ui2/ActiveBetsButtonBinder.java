package app.aviator.ui2;

import android.view.View;

import functional.BinaryFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener that the aviator screens register on BetManager.getBetListeners. Each (seat, state)
 * event re-marks the extra-bet button as activated while any seat holds a bet in play.
 */
public final class ActiveBetsButtonBinder implements BinaryFunction, Function2 {
    private final View button;
    private final BetManager hub;

    public ActiveBetsButtonBinder(View button, BetManager hub) {
        Intrinsics.checkNotNullParameter(button, "button");
        Intrinsics.checkNotNullParameter(hub, "hub");
        this.button = button;
        this.hub = hub;
        update();
    }

    private static boolean isInPlay(BetController.BetState state) {
        return state == BetController.BetState.REGISTERED
                || state == BetController.BetState.ACTIVE
                || state == BetController.BetState.ACTIVE_DISABLED;
    }

    /**
     * Reads every controller of the hub, so the seat of the event does not matter.
     */
    public final void update() {
        boolean inPlay = false;
        for (Object controller : hub.getBets().valueList()) {
            if (isInPlay(((BetController) controller).getState())) {
                inPlay = true;
                break;
            }
        }
        button.setActivated(inPlay);
    }

    @Override
    public Object invoke(Object seat, Object state) {
        update();
        return Unit.INSTANCE;
    }
}
