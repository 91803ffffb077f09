/*
 * Switches a bet panel into the state where a placed bet can be cancelled. The constructor
 * captures the handler's last outcome, the current bet value and whether the round has left
 * PRE_ROUND. onStart fills the status, amount and deadline labels from those captured values.
 * Unless the bet came from REGISTERED, it also locks the amount inputs, turns the action button
 * into a cancel button wired to BetController.cancelBet through CancelRef, and hides the result
 * views. Both paths end by calling complete, so the transition finishes inside onStart.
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
import app.resources3.BoolRes;
import app.resources3.DrawableRes;
import app.resources3.StyleRes;
import app.text.span.StyledTextBuilder;
import app.timing.TimeFormat;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import app.util.StringResourcesKt;

import game.state.Deadline;
import game.state.RoundPhase;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class CancelPromptTransition extends PanelTransition {
    private final Deadline config;
    private final long durationMs;
    private final boolean roundStarted;
    private final Resources resources;

    public CancelPromptTransition(AviatorBetPanel panel, BetController.BetState fromState) {
        super(panel, fromState);
        Intrinsics.checkNotNullParameter(panel, "panel");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
        // These values are read once here, so later changes to the outcome, bet value or phase do
        // not reach the labels shown by onStart.
        this.config = panel.getHandler().getLastOutcome();
        this.durationMs = ((Number) panel.getHandler().getBetValue().getValue()).longValue();
        // Any phase other than PRE_ROUND counts as started, which selects the in-round status text
        // in onStart.
        this.roundStarted = panel.getHandler().getTurnsHandler().getGame().getPhase() != RoundPhase.PRE_ROUND;
        this.resources = getContext2().getResources();
    }

    @Override
    public void onStart() {
        AviatorBetPanel panel = getPanel();
        TextView secondLabel = panel.getSecondLabel();
        if (this.roundStarted) {
            Resources res = this.resources;
            Intrinsics.checkNotNullExpressionValue(res, "res");
            String string = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(res), StyleRes.statusTextInRound);
            secondLabel.setText(string);
        } else {
            Resources res = this.resources;
            Intrinsics.checkNotNullExpressionValue(res, "res");
            String string2 = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(res), StyleRes.statusText);
            secondLabel.setText(string2);
        }
        panel.getSecondLabel().setVisibility(View.VISIBLE);
        TimeFormat timeFormat = TimeFormat.INSTANCE;
        panel.getFirstLabel().setText(getContext2().getString(StyleRes.amountFormat, timeFormat.formatCentis(this.durationMs)));
        panel.getFirstLabel().setVisibility(View.VISIBLE);
        // The deadline pair (third and fourth labels) is shown only when the outcome's deadline is
        // set; otherwise both are GONE so they take no layout space.
        if (this.config.isSet()) {
            panel.getFourthLabel().setText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(this.resources), StyleRes.deadlineTitle));
            String str = timeFormat.formatCentis(this.config.getMillis());
            panel.getThirdLabel().setText(getContext2().getString(StyleRes.deadlineFormat, str));
            panel.getFourthLabel().setVisibility(View.VISIBLE);
            panel.getThirdLabel().setVisibility(View.VISIBLE);
        } else {
            panel.getThirdLabel().setVisibility(View.GONE);
            panel.getFourthLabel().setVisibility(View.GONE);
        }
        // Coming from REGISTERED, only the labels are refreshed; the inputs, action button and
        // result views keep whatever the previous state left.
        if (getFromState() == BetController.BetState.REGISTERED) {
            complete();
            return;
        }
        // The inputs are made INVISIBLE rather than GONE so they keep their layout space, and
        // unclickable so the hidden views take no taps.
        View[] viewsToHide = {panel.getRaiseButton(), panel.getBetInputView(), panel.getLowerButton()};
        for (int i = 0; i < 3; i++) {
            View view = viewsToHide[i];
            view.setVisibility(View.INVISIBLE);
            view.setClickable(false);
        }
        // Only BetPanelView has the amounts layout; the row is hidden and each of its children is
        // also made unclickable.
        if (panel instanceof BetPanelView) {
            BetPanelView panelView = (BetPanelView) panel;
            panelView.getAmountsLayout().setVisibility(View.INVISIBLE);
            for (Iterator iterator = ViewGroupKt.getChildren(panelView.getAmountsLayout()).iterator(); iterator.hasNext();) {
                View it = (View) iterator.next();
                it.setClickable(false);
            }
        }
        StyledTextBuilder builder = new StyledTextBuilder(null, 1, null).startBold();
        Context context = getContext2();
        Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
        StyledTextBuilder builderColor = builder.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), BoolRes.cancelTitleColor));
        Resources res = this.resources;
        Intrinsics.checkNotNullExpressionValue(res, "res");
        StyledTextBuilder builderAppendText = builderColor.appendText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(res), StyleRes.cancelTitle));
        panel.getActionButton().setText(builderAppendText.toCharSequence());
        View actionButton = panel.getActionButton();
        Context drawableContext = getContext2();
        Intrinsics.checkNotNullExpressionValue(drawableContext, "<get-context>(...)");
        actionButton.setBackground(DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(drawableContext), DrawableRes.cancelBackground));
        panel.getActionButton().setVisibility(View.VISIBLE);
        // The quick action left from an earlier state is cleared so that only the cancel action
        // stays on the button.
        panel.getActionButton().setQuickAction(null);
        panel.getActionButton().setAction(new CancelRef(panel.getHandler()));
        panel.getPayoutView().setVisibility(View.INVISIBLE);
        panel.getProfitView().setVisibility(View.INVISIBLE);
        complete();
    }
}
