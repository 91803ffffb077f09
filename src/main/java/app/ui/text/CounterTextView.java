/*
 * Text view that holds a long counter and tells its subclass through onValueChanged whenever the
 * stored value actually changes. At construction it gets a top-right corner border background
 * drawn in the view's default text color.
 */
package app.ui.text;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.loading.CornerBorderDrawable;

public abstract class CounterTextView extends AppCompatTextView {
    /**
     * Starts at 0, so calling setValue(0) on a fresh view does not trigger onValueChanged.
     */
    private long value;

    public CounterTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // The color is read once here, so later text color changes do not recolor the border.
        int defaultColor = getTextColors().getDefaultColor();
        // Mask 224 leaves the last three parameters at their defaults.
        setBackground(new CornerBorderDrawable(CornerBorderDrawable.Corner.TOP_RIGHT, 22, defaultColor, 0, 0, 0, 0, 0, 224, null));
    }

    public final long getValue() {
        return this.value;
    }

    public abstract void onValueChanged(long value);

    /**
     * Equal values are skipped, so setValue(5) called twice runs onValueChanged only once.
     */
    public final void setValue(long count) {
        if (this.value != count) {
            this.value = count;
            onValueChanged(count);
        }
    }
}
