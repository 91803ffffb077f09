/*
 * Recomputes the collectable amount and writes it onto the action button. CollectTransition adds
 * one instance to its repeating task's queue, and that task is cancelled in runThen. The text is a
 * bold title in the collect title color, then a newline, then a dollar sign and the amount in the
 * collect amount color.
 */
package app.panel.transition;

import android.content.Context;
import android.content.res.Resources;

import app.aviator.ui2.AviatorBetPanel;
import app.game.Game;
import app.game.GameState;
import app.resources3.BoolRes;
import app.resources3.StyleRes;
import app.text.span.StyledTextBuilder;
import app.timing.TimeFormat;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CollectTextUpdater extends Lambda implements Function0 {
    final Game game;
    final CollectTransition transition;
    final Resources res;
    final AviatorBetPanel panel;

    CollectTextUpdater(Game game, CollectTransition collectTransition, Resources resources, AviatorBetPanel aviatorBetPanel) {
        super(0);
        this.game = game;
        this.transition = collectTransition;
        this.res = resources;
        this.panel = aviatorBetPanel;
    }

    @Override
    public Object invoke() {
        updateCollectText();
        return Unit.INSTANCE;
    }

    public final void updateCollectText() {
        // Only statuses ordered before DISCONNECTED update the text; at DISCONNECTED or later, the
        // last text written stays on the button.
        if (this.game.getStatus().compareTo(GameState.DISCONNECTED) < 0) {
            // The multiplier is sampled at the current wall-clock time, so each run can show a
            // different amount.
            long multiplier = this.game.getMultiplier().getMultiplier(System.currentTimeMillis());
            StyledTextBuilder startBold = new StyledTextBuilder(null, 1, null).startBold();
            Context context = this.transition.getContext2();
            Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
            StyledTextBuilder builderColor = startBold.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), BoolRes.collectTitleColor));
            Resources resources = this.res;
            Intrinsics.checkNotNullExpressionValue(resources, "$res");
            StyledTextBuilder builderAppendNewline = builderColor.appendText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StyleRes.collectTitle)).appendNewline();
            Context context2 = this.transition.getContext2();
            Intrinsics.checkNotNullExpressionValue(context2, "<get-context>(...)");
            // The amount is the captured bet value times the multiplier, divided by 100 in long
            // arithmetic, which truncates: a bet of 333 with a multiplier of 150 gives 49950 / 100
            // = 499, which is then passed to formatCentis.
            StyledTextBuilder builderAppendText = builderAppendNewline.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context2), BoolRes.collectAmountColor)).appendText("$").appendText(TimeFormat.INSTANCE.formatCentis(CollectTransition.getDuration(this.transition) * multiplier / 100));
            this.panel.getActionButton().setText(builderAppendText.toCharSequence());
        }
    }
}
