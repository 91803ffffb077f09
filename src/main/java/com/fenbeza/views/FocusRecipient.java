/*
 * View that hides the soft keyboard from its window each time it gains focus. Losing focus does
 * nothing beyond the default handling.
 */
package com.fenbeza.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class FocusRecipient extends View {
    public FocusRecipient(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Object service = ContextCompat.getSystemService(context, InputMethodManager.class);
            // Throws if the context has no InputMethodManager service. Flags of 0 ask for the
            // keyboard to be hidden with no extra conditions.
            Intrinsics.checkNotNull(service);
            ((InputMethodManager) service).hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
