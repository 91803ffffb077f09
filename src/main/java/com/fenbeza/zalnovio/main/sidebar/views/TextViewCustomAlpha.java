/*
 * setAlpha never reaches the superclass, so the view keeps its own opacity and instead recolours
 * its text with the default text colour at alpha f.
 */
package com.fenbeza.zalnovio.main.sidebar.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.DimensionKt;

public final class TextViewCustomAlpha extends AppCompatTextView {

    public TextViewCustomAlpha(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setAlpha(float f) {
        setTextColor(DimensionKt.withAlpha(getTextColors().getDefaultColor(), f));
    }
}
