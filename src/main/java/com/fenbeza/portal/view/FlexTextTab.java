/*
 * Text view used as a tab: it centres its text, shows full-colour text when selected and
 * half-transparent text when not, and turns a literal backslash-n sequence in new text into a real
 * line break with a smaller two-line style. Both colours are white until setColors is called, and
 * new colours only take effect at the next setSelected.
 */
package com.fenbeza.portal.view;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;


public final class FlexTextTab extends AppCompatTextView {
    private int selectedTextColor;
    private int unselectedTextColor;

    public FlexTextTab(Context context, AttributeSet set) {
        this(context, set, 0, 4, null);
    }

    @Override
    public void setSelected(boolean z) {
        // The unselected colour keeps only the RGB of unselectedTextColor and forces alpha to
        // 0x80, e.g. 0xFF336699 becomes 0x80336699; the selected colour is used as is.
        setTextColor(z ? this.selectedTextColor : this.unselectedTextColor & 0xFFFFFF | 0x80000000);
        super.setSelected(z);
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        String charSequence2 = charSequence.toString();
        // A literal "\n" in the text switches the tab to a smaller two-line layout.
        if (StringsKt.contains(charSequence2, "\\n", false)) {
            setTextSize(2, 12.0f);
            setMaxLines(2);
            setEllipsize(TextUtils.TruncateAt.END);
            // The one-argument setText comes back here with the replaced text, which no longer
            // holds the marker, so it reaches super; the 12sp size and two-line limit stay in
            // force for later text too.
            setText(StringsKt.replace(charSequence2, "\\n", "\n", false));
            return;
        }
        super.setText(charSequence, bufferType);
    }

    public final void setColors(int unselectedColor, int selectedColor) {
        this.unselectedTextColor = unselectedColor;
        this.selectedTextColor = selectedColor;
    }

    public FlexTextTab(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        this.selectedTextColor = Color.WHITE;
        this.unselectedTextColor = Color.WHITE;
        setGravity(Gravity.CENTER);
    }

    public /* synthetic */ FlexTextTab(Context context, AttributeSet set, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
