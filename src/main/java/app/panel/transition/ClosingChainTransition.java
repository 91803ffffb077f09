/*
 * Wraps another panel transition so it can run as a step of its own. onStart asks the wrapped
 * transition to do its cleanup through runThen, and this transition completes only from the
 * callback passed there. It therefore finishes when the wrapped transition's runThen invokes that
 * callback, whether at once, as PanelTransition's default does, or after its own teardown.
 */
package app.panel.transition;

import app.aviator.ui2.AviatorBetPanel;
import app.aviator.ui2.BetController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClosingChainTransition extends PanelTransition {
    private final PanelTransition closingTransition;

    public ClosingChainTransition(AviatorBetPanel panel, BetController.BetState fromState, PanelTransition closingTransition) {
        super(panel, fromState);
        Intrinsics.checkNotNullParameter(panel, "panel");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
        Intrinsics.checkNotNullParameter(closingTransition, "closingTransition");
        this.closingTransition = closingTransition;
    }

    /**
     * Static entry that the local ClosingDone class uses to call complete on the outer transition.
     */
    public static final void notifyFinished(ClosingChainTransition transition) {
        transition.complete();
    }

    @Override
    public void onStart() {
        // Finishes this transition once the closing transition has run its callback
        final class ClosingDone extends Lambda implements Function0 {
            ClosingDone() {
                super(0);
            }

            @Override
            public Object invoke() {
                notifyDone();
                return Unit.INSTANCE;
            }

            public final void notifyDone() {
                ClosingChainTransition.notifyFinished(ClosingChainTransition.this);
            }
        }
        this.closingTransition.runThen(new ClosingDone());
    }
}
