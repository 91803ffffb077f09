/*
 * Shows how this panel's bet ended, then finishes after a fixed pause. The constructor captures
 * the last outcome, the bet value, the game and whether the panel is leaving an active state.
 * onStart schedules hideRunnable on the panel root, fills the payout and profit views from this
 * panel's bet in the round, and removes the action button. For panels that were not active, it
 * also shows the status, amount and deadline labels and locks the inputs. complete runs only from
 * hideRunnable, and onCancel unschedules it.
 */
package app.panel.transition;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;

import app.aviator.ui2.AviatorBetPanel;
import app.aviator.ui2.BetController;
import app.aviator.ui2.BetPanelView;
import app.game.Game;
import app.resources3.BoolRes;
import app.resources3.StyleRes;
import app.text.span.StyledTextBuilder;
import app.timing.TimeFormat;
import app.ui.state.UnsignedLong;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;

import game.state.Bet;
import game.state.BetState;
import game.state.Deadline;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ResultTransition extends PanelTransition {
    private final Game round;
    private final Deadline config;
    private final long durationMs;
    private final boolean wasActive;
    private final Runnable hideRunnable;

    public ResultTransition(AviatorBetPanel handler, BetController.BetState fromState) {
        super(handler, fromState);
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
        this.config = getPanel().getHandler().getLastOutcome();
        this.durationMs = ((Number) getPanel().getHandler().getBetValue().getValue()).longValue();
        this.round = getPanel().getHandler().getTurnsHandler().getGame();
        // Both ACTIVE and ACTIVE_DISABLED count as active; every other starting state takes the
        // shorter, label-filling path.
        this.wasActive = fromState == BetController.BetState.ACTIVE_DISABLED || fromState == BetController.BetState.ACTIVE;
        final ResultTransition transition = this;
        // Kept in a field so the same Runnable instance can be removed in onCancel, since
        // removeCallbacks matches by instance.
        this.hideRunnable = () -> transition.complete();
    }

    @Override
    public void onCancel() {
        // Unschedules the pending hide, so a cancelled result transition never calls complete from
        // it.
        getPanel().getRoot().removeCallbacks(this.hideRunnable);
    }

    @Override
    public void onStart() {
        // A bet that was active keeps the result on screen for 3000 ms, any other state for 1500
        // ms; postDelayed takes milliseconds.
        long duration = this.wasActive ? 3000L : 1500L;
        // The timer starts before any view is filled, so the delay counts from the start of
        // onStart.
        getPanel().getRoot().postDelayed(this.hideRunnable, duration);
        AviatorBetPanel panel = getPanel();
        // Find this panel's bet among the round's bets
        Iterator iterator = this.round.getRoundBets().iterator();
        Object found;
        // Walks the bets in order and stops at the first one whose seat equals the handler's bet
        // index; areEqual compares nulls without throwing. If no bet matches, found ends as null.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Intrinsics.areEqual(((Bet) found).getSeat(), getPanel().getHandler().getBetIndex()));
        Bet bet = (Bet) found;
        // With no matching bet, the payout and profit views are left as they were, neither shown
        // nor updated.
        if (bet != null) {
            panel.getProfitView().setVisibility(View.VISIBLE);
            panel.getPayoutView().setVisibility(View.VISIBLE);
            // PAID_OUT shows the paid-out title and the bet's payout, both in the paid-out color;
            // every other bet state takes the lost branch.
            if (bet.getState() == BetState.PAID_OUT) {
                TextView payoutView = panel.getPayoutView();
                StyledTextBuilder builder = new StyledTextBuilder(null, 1, null);
                Context context = getContext2();
                Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
                StyledTextBuilder builderColor = builder.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), BoolRes.paidOutColor));
                Resources resources = getContext2().getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                StyledTextBuilder appendText = builderColor.appendText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StyleRes.paidOutTitle));
                payoutView.setText(appendText.toCharSequence());
                TextView profitView = panel.getProfitView();
                StyledTextBuilder startBold = new StyledTextBuilder(null, 1, null).startBold();
                Context context2 = getContext2();
                Intrinsics.checkNotNullExpressionValue(context2, "<get-context>(...)");
                StyledTextBuilder builderColor2 = startBold.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context2), BoolRes.paidOutColor));
                // The payout goes through UnsignedLong.formatHundredths, not
                // TimeFormat.formatCentis as the other amounts do.
                String payoutText = getContext2().getString(StyleRes.payoutFormat, UnsignedLong.formatHundredths(bet.getPayout()));
                Intrinsics.checkNotNullExpressionValue(payoutText, "getString(...)");
                StyledTextBuilder appendText2 = builderColor2.appendText(payoutText);
                profitView.setText(appendText2.toCharSequence());
            } else {
                TextView payoutView = panel.getPayoutView();
                StyledTextBuilder builder3 = new StyledTextBuilder(null, 1, null);
                Context context3 = getContext2();
                Intrinsics.checkNotNullExpressionValue(context3, "<get-context>(...)");
                StyledTextBuilder builderColor3 = builder3.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context3), BoolRes.lostColor));
                Resources resources3 = getContext2().getResources();
                Intrinsics.checkNotNullExpressionValue(resources3, "getResources(...)");
                StyledTextBuilder appendText3 = builderColor3.appendText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources3), StyleRes.statusText));
                payoutView.setText(appendText3.toCharSequence());
                TextView profitView = panel.getProfitView();
                StyledTextBuilder builder4 = new StyledTextBuilder(null, 1, null);
                Context context4 = getContext2();
                Intrinsics.checkNotNullExpressionValue(context4, "<get-context>(...)");
                StyledTextBuilder builderColor4 = builder4.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context4), BoolRes.lostColor));
                Resources resources4 = getContext2().getResources();
                Intrinsics.checkNotNullExpressionValue(resources4, "getResources(...)");
                StyledTextBuilder appendText4 = builderColor4.appendText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources4), StyleRes.lostProfit));
                profitView.setText(appendText4.toCharSequence());
            }
        }
        // Both actions are cleared and the button is hidden, so nothing on it can be pressed
        // during the result pause.
        panel.getActionButton().setAction(null);
        panel.getActionButton().setQuickAction(null);
        panel.getActionButton().setVisibility(View.INVISIBLE);
        // Active panels stop here and keep their existing labels and inputs; only non-active ones
        // rebuild them below.
        if (this.wasActive) {
            return;
        }
        panel.getSecondLabel().setVisibility(View.VISIBLE);
        TextView secondLabel = panel.getSecondLabel();
        Resources resources = getContext2().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        secondLabel.setText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StyleRes.statusText));
        panel.getFirstLabel().setVisibility(View.VISIBLE);
        TextView firstLabel = panel.getFirstLabel();
        TimeFormat timeFormat = TimeFormat.INSTANCE;
        firstLabel.setText(getContext2().getString(StyleRes.amountFormat, timeFormat.formatCentis(this.durationMs)));
        // The deadline labels are shown only when the captured outcome's deadline is set, and are
        // GONE otherwise.
        if (this.config.isSet()) {
            TextView fourthLabel = panel.getFourthLabel();
            Resources r1 = getContext2().getResources();
            Intrinsics.checkNotNullExpressionValue(r1, "getResources(...)");
            fourthLabel.setText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(r1), StyleRes.deadlineTitle));
            String elapsed = timeFormat.formatCentis(this.config.getMillis());
            panel.getThirdLabel().setText(getContext2().getString(StyleRes.deadlineFormat, elapsed));
            panel.getFourthLabel().setVisibility(View.VISIBLE);
            panel.getThirdLabel().setVisibility(View.VISIBLE);
        } else {
            panel.getThirdLabel().setVisibility(View.GONE);
            panel.getFourthLabel().setVisibility(View.GONE);
        }
        // The inputs stay hidden and unclickable so the bet cannot be edited while the result is
        // showing.
        View[] viewsToHide = {panel.getRaiseButton(), panel.getBetInputView(), panel.getLowerButton()};
        for (int i = 0; i < 3; i++) {
            View view = viewsToHide[i];
            view.setVisibility(View.INVISIBLE);
            view.setClickable(false);
        }
        // A BetPanelView also hides its amounts layout and disables every child in it.
        if (panel instanceof BetPanelView) {
            BetPanelView panelView = (BetPanelView) panel;
            panelView.getAmountsLayout().setVisibility(View.INVISIBLE);
            for (Iterator children = ViewGroupKt.getChildren(panelView.getAmountsLayout()).iterator(); children.hasNext();) {
                View child = (View) children.next();
                child.setClickable(false);
            }
        }
    }
}
