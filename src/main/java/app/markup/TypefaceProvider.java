/*
 * Supplies a typeface for a weight and a style. RichTextBuilder asks it for each weight style,
 * always passing FontStyle.NORMAL.
 */
package app.markup;

import android.graphics.Typeface;

import app.ui.state.FontStyle;
import app.ui.state.FontWeight;

public interface TypefaceProvider {
    Typeface resolveTypeface(FontWeight weight, FontStyle style);
}
