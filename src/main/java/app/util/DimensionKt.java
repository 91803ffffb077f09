/*
 * Unit and colour helpers: angle conversions, dp/px conversions using the system display metrics,
 * the UTF-8 byte length of text, and applying a 0–1 alpha to a colour.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

public abstract class DimensionKt {
    public static final float degreesToRadians(float degrees) {
        return (float) (degrees / 180.0 * 3.141592653589793d);
    }

    public static final int dpToPxInt(int dp) {
        // Truncates toward zero instead of rounding.
        return (int) dpToPxFloat(dp);
    }

    public static final int pxToDp(int px) {
        // Divides by the system display density and truncates: 300 px at density 2.0 gives 150 dp,
        // and 301 px also gives 150.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static final float radiansToDegrees(float radians) {
        return (float) (radians * 180.0 / 3.141592653589793d);
    }

    public static final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static final float dpToPxFloat(int dp) {
        return dpToPx(dp);
    }

    // Number of bytes the text takes when encoded as UTF-8.
    public static final int utf8Length(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        int length = charSequence.length();
        int count = 0;
        // Example: "aé" followed by one character stored as a surrogate pair counts 1 + 2 + 4 = 7;
        // the index skip keeps the pair's low half from being counted again.
        for (int index = 0; index < length; index++) {
            char ch = charSequence.charAt(index);
            if (ch <= 127) {
                count++;
            } else if (ch <= 2047) {
                count += 2;
            } else if (Character.isHighSurrogate(ch)) {
                count += 4;
                index++;
            } else {
                count += 3;
            }
        }
        return count;
    }

    public static final int withAlpha(int color, float alpha) {
        // Alpha 0..1 is scaled to 0..255 and truncated, so 0.5 gives 127.
        return ColorUtils.setAlphaComponent(color, (int) (alpha * 255));
    }
}
