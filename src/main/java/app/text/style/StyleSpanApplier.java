/*
 * Turns a TextStyle's flags into Android spans over one range of a SpannableStringBuilder, and
 * each flag adds its span independently, so one style can carry several. Bold and italic share a
 * single typeface span loaded from the font provider in the configured weight. A link becomes a
 * clickable span that runs the given Runnable.
 */
package app.text.style;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import app.ui.state.FontStyle;
import app.ui.state.FontWeight;
import app.ui.state.TypefaceSpan2;

import app.core2.TypefaceProvider;

import app.bridge.CoreAppKt;

import app.text.span.SpanStyler;
import app.text.span.TextStyle;

public final class StyleSpanApplier implements SpanStyler {

    private final FontWeight defaultFont;
    private final boolean scaled;

    private final TypefaceProvider typefaceProvider;

    public StyleSpanApplier(Context context, FontWeight defaultFont, boolean z) {
        this.defaultFont = defaultFont;
        this.scaled = z;
        this.typefaceProvider = CoreAppKt.getServiceLocator(context).getFontProvider();
    }

    @Override
    public void apply(SpannableStringBuilder spanBuilder, TextStyle style, int i, int i2, Runnable runnable) {
        // Bold with italic loads BOLD_ITALIC, bold alone loads BOLD, and italic alone loads
        // ITALIC.
        if (style.isBold() || style.isItalic()) {
            Typeface loadTypeface = typefaceProvider.loadTypeface(this.defaultFont, style.isBold() ? style.isItalic() ? FontStyle.BOLD_ITALIC : FontStyle.BOLD : FontStyle.ITALIC);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge does not
            // take the span.
            spanBuilder.setSpan(new TypefaceSpan2(loadTypeface), i, i2, 33);
        }
        if (style.isMono()) {
            spanBuilder.setSpan(new TypefaceSpan2(Typeface.MONOSPACE), i, i2, 33);
        }
        if (style.isUnderline()) {
            spanBuilder.setSpan(new UnderlineSpan(), i, i2, 33);
        }
        if (style.isSmall()) {
            // The second argument makes 14 and 22 dip sizes when scaled is true and pixel sizes
            // otherwise.
            spanBuilder.setSpan(new AbsoluteSizeSpan(14, this.scaled), i, i2, 33);
        }
        if (style.isLarge()) {
            spanBuilder.setSpan(new AbsoluteSizeSpan(22, this.scaled), i, i2, 33);
        }
        if (style.isLink()) {
            spanBuilder.setSpan(new RunnableClickSpan(runnable), i, i2, 33);
        }
    }

    public static final class RunnableClickSpan extends ClickableSpan {

        private Runnable action;

        RunnableClickSpan(Runnable runnable) {
            this.action = runnable;
        }

        @Override // android.text.style.ClickableSpan
        public void onClick(View widget) {
            Runnable runnable = action;
            // A null action makes the click a no-op.
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
