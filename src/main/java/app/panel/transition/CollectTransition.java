/*
 * Puts a bet panel into the collect state. onStart wires the action button to markCollectPressed
 * and its quick action to sendCollect. It adds a CollectTextUpdater to a repeating task so the
 * button keeps showing the current amount. Then, unless the bet came from REGISTERED, it shows the
 * status, amount and deadline labels and locks the inputs. The repeating task keeps running after
 * complete and is stopped only in runThen, which onCancel also calls.
 */
package app.panel.transition;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.view.ViewGroupKt;

import app.aviator.ui2.AviatorBetPanel;
import app.aviator.ui2.BetController;
import app.aviator.ui2.BetPanelView;
import app.bridge.CoreAppKt;
import app.game.Game;
import app.resources3.DrawableRes;
import app.resources3.StyleRes;
import app.timing.RepeatingTask;
import app.timing.TimeFormat;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import app.util.StringResourcesKt;

import game.state.Deadline;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CollectTransition extends PanelTransition {
    private final long durationMs;
    private final boolean canSkip;
    private final Deadline config;
    private final RepeatingTask countdown;

    public CollectTransition(AviatorBetPanel handler, BetController.BetState fromState) {
        super(handler, fromState);
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
        // canSkip is fixed at true, so isFinished always reports true for this transition.
        this.canSkip = true;
        // The outcome and bet value are captured once at construction; CollectTextUpdater reads
        // the bet value through getDuration, not from the live handler value.
        this.config = getPanel().getHandler().getLastOutcome();
        this.durationMs = ((Number) getPanel().getHandler().getBetValue().getValue()).longValue();
        Context context = getContext2();
        Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
        this.countdown = new RepeatingTask(CoreAppKt.getServiceLocator(context).getMainThreadDispatcher());
    }

    /**
     * Static accessor that lets CollectTextUpdater read the captured bet value.
     */
    public static final long getDuration(CollectTransition transition) {
        return transition.durationMs;
    }

    @Override
    public void onCancel() {
        // Cancelling only needs the countdown stopped; the no-op callback satisfies runThen's
        // signature.
        runThen(EmptyCallback.INSTANCE);
    }

    @Override
    public void onStart() {
        Resources resources = getContext2().getResources();
        AviatorBetPanel panel = getPanel();
        panel.getActionButton().setAction(new CollectDoneRef(panel.getHandler()));
        View actionButton = panel.getActionButton();
        Context context = getContext2();
        Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
        actionButton.setBackground(DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.collectBackground));
        panel.getActionButton().setVisibility(View.VISIBLE);
        panel.getActionButton().setQuickAction(new CollectSendRef(panel.getHandler()));
        Game game = getPanel().getHandler().getTurnsHandler().getGame();
        // Keeps the action button text in step with the current collectable amount
        this.countdown.getQueue().addObserver(new CollectTextUpdater(game, this, resources, panel));
        // Starts the repeating task with a delay value of 60; the updater added just above is fed
        // by this task.
        this.countdown.runWithDelay(60L);
        // From REGISTERED, the button and the updater are set up, but the labels and inputs are
        // left as the previous state had them.
        if (getFromState() == BetController.BetState.REGISTERED) {
            complete();
            return;
        }
        panel.getSecondLabel().setVisibility(View.VISIBLE);
        panel.getSecondLabel().setText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StyleRes.statusText));
        panel.getFirstLabel().setVisibility(View.VISIBLE);
        TimeFormat timeFormat = TimeFormat.INSTANCE;
        panel.getFirstLabel().setText(getContext2().getString(StyleRes.amountFormat, timeFormat.formatCentis(this.durationMs)));
        if (this.config.isSet()) {
            panel.getFourthLabel().setText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StyleRes.deadlineTitle));
            String deadline = timeFormat.formatCentis(this.config.getMillis());
            panel.getThirdLabel().setText(getContext2().getString(StyleRes.deadlineFormat, deadline));
            panel.getFourthLabel().setVisibility(View.VISIBLE);
            panel.getThirdLabel().setVisibility(View.VISIBLE);
        } else {
            panel.getThirdLabel().setVisibility(View.GONE);
            panel.getFourthLabel().setVisibility(View.GONE);
        }
        // The inputs are hidden but keep their space, and are made unclickable so the bet cannot
        // be changed while collecting.
        View[] viewsToHide = {panel.getRaiseButton(), panel.getBetInputView(), panel.getLowerButton()};
        for (int i = 0; i < 3; i++) {
            View view = viewsToHide[i];
            view.setVisibility(View.INVISIBLE);
            view.setClickable(false);
        }
        panel.getPayoutView().setVisibility(View.INVISIBLE);
        panel.getProfitView().setVisibility(View.INVISIBLE);
        if (panel instanceof BetPanelView) {
            BetPanelView panelView = (BetPanelView) panel;
            panelView.getAmountsLayout().setVisibility(View.INVISIBLE);
            for (Iterator iterator = ViewGroupKt.getChildren(panelView.getAmountsLayout()).iterator(); iterator.hasNext();) {
                View child = (View) iterator.next();
                child.setClickable(false);
            }
        }
        complete();
    }

    @Override
    public boolean isFinished() {
        return this.canSkip;
    }

    @Override
    public void runThen(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The repeating task is cancelled before the callback runs, so this state's text updates
        // stop before whatever follows. The argument true is passed as is.
        this.countdown.cancel(true);
        callback.invoke();
    }
}
