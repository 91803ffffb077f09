/*
 * Turns the flags of a TextStyle into Android spans over the range start to end of a
 * SpannableStringBuilder. It adds one span for each flag that is on, so several flags on one range
 * stack up. StyledTextBuilder calls it once for each run of text it appends.
 */
package app.text.span;


import kotlin.jvm.internal.Intrinsics;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

public final class DefaultSpanStyler implements SpanStyler {
   @Override
    public void apply(SpannableStringBuilder spanBuilder, TextStyle style, int start, int end, Runnable clickAction) {
        Intrinsics.checkNotNullParameter(spanBuilder, "spanBuilder");
        Intrinsics.checkNotNullParameter(style, "style");
        // Bold and italic share one StyleSpan whose style is the OR of the two bits: bold alone
        // gives 1, italic alone gives 2, and both give 1|2 = 3.
        if (style.isBold() || style.isItalic()) {
            spanBuilder.setSpan(
                    new StyleSpan((style.isBold() ? 1 : 0) | (style.isItalic() ? 2 : 0)),
                    start,
                    end,
                    33);
        }
        
        // Monospace
        if (style.isMono()) {
            spanBuilder.setSpan(new TypefaceSpan("monospace"), start, end, 33);
        }
        
        // Underline
        if (style.isUnderline()) {
            spanBuilder.setSpan(new UnderlineSpan(), start, end, 33);
        }

        // Small text
        if (style.isSmall()) {
            // The true argument makes 14 a size in density-independent pixels rather than raw
            // pixels; the large case below works the same way with 22.
            spanBuilder.setSpan(new AbsoluteSizeSpan(14, true), start, end, 33);
        }

        // Large text
        if (style.isLarge()) {
            spanBuilder.setSpan(new AbsoluteSizeSpan(22, true), start, end, 33);
        }
        
        // Link (RunnableClickSpan)
        if (style.isLink()) {
            // clickAction may be null here; RunnableClickSpan then does nothing when clicked.
            spanBuilder.setSpan(new RunnableClickSpan(clickAction), start, end, 33);
        }
    }
}
