/*
 * Base for the bet panel transitions. It holds the panel, the bet state being left and the panel
 * root's context, and gives the base Transition a TransitionEndRef bound to the panel's
 * disposables. runThen is the hook that cleanup goes through: the default just invokes the
 * callback, and subclasses stop tasks or listeners first.
 */
package app.panel.transition;

import android.content.Context;

import app.aviator.ui2.AviatorBetPanel;
import app.aviator.ui2.BetController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import transition.Transition;

public abstract class PanelTransition extends Transition {
    private final Context context;
    private final AviatorBetPanel panel;
    private final BetController.BetState fromState;
    private boolean finished;

    public PanelTransition(AviatorBetPanel panel, BetController.BetState fromState) {
        // Java requires this super call first, so panel is dereferenced before the null checks
        // below.
        super(new TransitionEndRef(panel.getDisposables()));
        Intrinsics.checkNotNullParameter(panel, "panel");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
        this.panel = panel;
        this.fromState = fromState;
        this.context = panel.getRoot().getContext();
    }

    protected final Context getContext2() {
        return this.context;
    }

    protected final BetController.BetState getFromState() {
        return this.fromState;
    }

    protected final AviatorBetPanel getPanel() {
        return this.panel;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void runThen(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        callback.invoke();
    }
}
