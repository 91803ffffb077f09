/*
 * Text view that narrows its measured width to its widest laid-out line plus the compound padding,
 * and keeps the height that super computed.
 */
package app.emoji.ui;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class WrapTextView extends AppCompatTextView {
    public WrapTextView( final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns 0 for a layout with no lines.
     */
    private final float measureMaxLineWidth(final Layout layout) {
        float maxWidth = 0f;
        final int numLines = layout.getLineCount();

        for (int i = 0; i < numLines; ++i)
            if (layout.getLineWidth(i) > maxWidth)
                maxWidth = layout.getLineWidth(i);

        return maxWidth;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Layout layout = getLayout();

        if (layout != null) {
            // Adding 1 before truncating keeps the fractional part. For example, a widest line of
            // 120.4 with left and right padding of 8 each gives 121 + 16 = 137.
            final int width = (int)(1 + measureMaxLineWidth(layout))
                    + getCompoundPaddingLeft()
                    + getCompoundPaddingRight();
            setMeasuredDimension(width, getMeasuredHeight());
        }
    }
}
