/*
 * Shows a counter value as a dollar sign followed by TimeFormat's centis form of the value,
 * rebuilding the text on every value change.
 */
package com.fenbeza.coreapp.rm.aviator.views;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;

import app.timing.TimeFormat;
import app.ui.text.CounterTextView;

public final class BetInputView extends CounterTextView {
    private final String currencySymbol;

    public BetInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // Fixed symbol; it is not taken from the context or the attributes.
        this.currencySymbol = "$";
    }

    @Override
    public void onValueChanged(long value) {
        StringBuilder builder = new StringBuilder();
        builder.append(this.currencySymbol);
        // The raw long value is formatted here; the view does no scaling of its own.
        builder.append(TimeFormat.INSTANCE.formatCentis(value));
        setText(builder);
    }
}
