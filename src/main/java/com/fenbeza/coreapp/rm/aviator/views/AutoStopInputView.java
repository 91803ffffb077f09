/*
 * Shows a counter value as a fixed styled label followed by the value in TimeFormat's short form.
 * The label is parsed from markup once in the constructor, and each value change rebuilds the
 * whole text from that label and the new value.
 */
package com.fenbeza.coreapp.rm.aviator.views;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import app.text.span.MarkupParser;
import app.timing.TimeFormat;
import app.ui.text.CounterTextView;

public final class AutoStopInputView extends CounterTextView {
    private final CharSequence label;

    public AutoStopInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // Parsed once here and reused on every change, so no markup is parsed per update.
        CharSequence formattedText = new MarkupParser("x", -1, context).toSpannedText();
        Intrinsics.checkNotNullExpressionValue(formattedText, "getFormattedText(...)");
        this.label = formattedText;
    }

    @Override
    public void onValueChanged(long value) {
        // A SpannableStringBuilder keeps the label's spans when it is appended, which a plain
        // StringBuilder would drop.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(this.label);
        builder.append(TimeFormat.INSTANCE.formatShort(value));
        setText(builder);
    }
}
