/*
 * Drops the action button's action and quick action, but only when leaving the ACTIVE state; from
 * any other state it changes nothing. In every case it completes at once inside onStart.
 */
package app.panel.transition;

import app.aviator.ui2.AviatorBetPanel;
import app.aviator.ui2.BetController;

import kotlin.jvm.internal.Intrinsics;

public final class ClearActionsTransition extends PanelTransition {
    public ClearActionsTransition(AviatorBetPanel handler, BetController.BetState fromState) {
        super(handler, fromState);
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
    }

    @Override
    public void onStart() {
        if (getFromState() == BetController.BetState.ACTIVE) {
            getPanel().getActionButton().setAction(null);
            getPanel().getActionButton().setQuickAction(null);
        }
        complete();
    }
}
