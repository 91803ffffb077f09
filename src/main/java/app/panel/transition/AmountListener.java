/*
 * Rebuilds the place button's label whenever the observed bet amount changes. PlaceTransition
 * creates one AmountListener, adds it to the handler's bet value in onStart and removes it in
 * runThen. Each value set arrives in onValueSet, which unwraps it to a long and hands it to
 * updateAmount. The label is a two-line styled text: a bold title over the formatted amount,
 * written straight onto the panel's action button.
 */
package app.panel.transition;

import android.content.Context;
import android.content.res.Resources;

import app.aviator.ui2.AviatorBetPanel;
import app.observable.ValueChangeListener;
import app.resources3.BoolRes;
import app.resources3.StyleRes;
import app.text.span.StyledTextBuilder;
import app.timing.TimeFormat;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;

import kotlin.jvm.internal.Intrinsics;

public final class AmountListener extends ValueChangeListener {
    final AviatorBetPanel panel;
    final PlaceTransition transition;

    AmountListener(AviatorBetPanel aviatorBetPanel, PlaceTransition placeTransition) {
        this.panel = aviatorBetPanel;
        this.transition = placeTransition;
    }

    @Override
    public void onValueSet(Object obj) {
        // The value must be a Number; any other type throws ClassCastException here.
        updateAmount(((Number) obj).longValue());
    }

    public void updateAmount(long betAmount) {
        Context context = this.panel.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Context colorContext = ContextExtensionsKt.wrapColorContext(context);
        StyledTextBuilder builder = new StyledTextBuilder(null, 1, null).startBold().setColor(ContextColorKt.getColorCompat(colorContext, BoolRes.placeTitleColor));
        Resources resources = this.transition.getContext2().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        StyledTextBuilder appendText = builder.appendText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StyleRes.placeTitle)).appendNewline().setColor(ContextColorKt.getColorCompat(colorContext, BoolRes.placeAmountColor));
        // The amount goes through TimeFormat.formatCentis and then fills the amountFormat string,
        // so the raw long is never shown directly.
        String amountText = this.transition.getContext2().getString(StyleRes.amountFormat, TimeFormat.INSTANCE.formatCentis(betAmount));
        Intrinsics.checkNotNullExpressionValue(amountText, "getString(...)");
        StyledTextBuilder builderAppendText = appendText.appendText(amountText);
        this.panel.getActionButton().setText(builderAppendText.toCharSequence());
    }
}
