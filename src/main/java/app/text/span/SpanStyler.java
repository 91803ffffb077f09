/*
 * Applies a TextStyle as spans over one range of text.
 */
package app.text.span;

import android.text.SpannableStringBuilder;

public interface SpanStyler {
   void apply(SpannableStringBuilder builder, TextStyle style, int start, int end, Runnable clickAction);
}
