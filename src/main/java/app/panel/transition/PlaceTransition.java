/*
 * Puts a bet panel into the state where the amount is set and the bet placed. onStart clears the
 * info labels, shows and enables the inputs, and seeds the input view with the current bet value.
 * It adds an AmountListener so the action button text follows value changes, then binds the button
 * to onCollectPressed through PlaceRef before completing. runThen removes the listener before
 * invoking its callback.
 */
package app.panel.transition;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewGroupKt;

import app.aviator.ui2.AviatorBetPanel;
import app.aviator.ui2.BetController;
import app.aviator.ui2.BetPanelView;
import app.resources3.DrawableRes;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceTransition extends PanelTransition {
    private final AmountListener amountListener;
    private final boolean cancellable;
    private boolean listening;

    public PlaceTransition(AviatorBetPanel panel, BetController.BetState fromState) {
        super(panel, fromState);
        Intrinsics.checkNotNullParameter(panel, "panel");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
        // cancellable is always true, so isFinished reports true.
        this.cancellable = true;
        this.amountListener = new AmountListener(panel, this);
    }

    @Override
    public void onStart() {
        AviatorBetPanel panel = getPanel();
        panel.getFirstLabel().setVisibility(View.INVISIBLE);
        panel.getSecondLabel().setVisibility(View.INVISIBLE);
        panel.getThirdLabel().setVisibility(View.GONE);
        panel.getFourthLabel().setVisibility(View.GONE);
        // Unlike the other states, this one shows the amount inputs and makes them clickable
        // again.
        View[] viewsToShow = {panel.getRaiseButton(), panel.getBetInputView(), panel.getLowerButton()};
        for (int i = 0; i < 3; i++) {
            View view = viewsToShow[i];
            view.setVisibility(View.VISIBLE);
            view.setClickable(true);
        }
        if (panel instanceof BetPanelView) {
            BetPanelView panelView = (BetPanelView) panel;
            panelView.getAmountsLayout().setVisibility(View.VISIBLE);
            for (Iterator iterator = ViewGroupKt.getChildren(panelView.getAmountsLayout()).iterator(); iterator.hasNext();) {
                View it = (View) iterator.next();
                it.setClickable(true);
            }
        }
        // The input view is seeded with the current bet value; the listener added next rebuilds
        // the button text when the value is set.
        panel.getBetInputView().setValue(((Number) panel.getHandler().getBetValue().getValue()).longValue());
        panel.getHandler().getBetValue().addListener(this.amountListener);
        // listening records that the listener was added, so runThen removes it only after onStart
        // has run.
        this.listening = true;
        View actionButton = panel.getActionButton();
        Context context = getContext2();
        Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
        actionButton.setBackground(DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.placeBackground));
        panel.getActionButton().setVisibility(View.VISIBLE);
        panel.getActionButton().setQuickAction(null);
        panel.getActionButton().setAction(new PlaceRef(panel.getHandler()));
        panel.getPayoutView().setVisibility(View.INVISIBLE);
        panel.getProfitView().setVisibility(View.INVISIBLE);
        complete();
    }

    @Override
    public boolean isFinished() {
        return this.cancellable;
    }

    @Override
    public void runThen(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The bet value listener is removed before the callback runs, so it stops writing to the
        // action button once this state is left.
        if (this.listening) {
            getPanel().getHandler().getBetValue().removeListener(this.amountListener);
        }
        callback.invoke();
    }
}
