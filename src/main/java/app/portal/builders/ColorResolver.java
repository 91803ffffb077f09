/*
 * Turns colour strings into ARGB ints. A string starting with "#" goes straight to
 * Color.parseColor. One of the fixed theme names is read from a cache indexed in parallel with the
 * name array. Anything else is tried as an Android colour name through Color.parseColor.
 * loadColors must run once with a Context before theme names are resolved, because the cache holds
 * zeros until then.
 */
package app.portal.builders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ColorResolver
{
    /**
     * Parallel to colorNames: entry i holds the resolved colour for colorNames[i], and every entry
     * is zero until loadColors fills it.
     */
    private static final int[] colorCache;
    private static final String[] colorNames;
    public static final ColorResolver INSTANCE;
    
    static {
        INSTANCE = new ColorResolver();
        colorNames = new String[] { "colAccent", "colAccent2", "colAccent2Lite", "colAccent2Mid", "colAccentLite", "colAccentMid", "colAlert", "colAlertLite", "colBigButton", "colBigButtonLite", "colButton", "colButtonLite", "colMultiTable", "colPrimBG", "colPrimCard", "colPrimText", "colSecBG", "colSecText", "colShadow", "colTextHighlight", "colWood", "colWoodLite" };
        colorCache = new int[ColorResolver.colorNames.length];
    }
    
    private ColorResolver() {
    }
    
    public final int resolve(final String s) {
        Intrinsics.checkNotNullParameter(s, "color");
        // An empty string fails here with an IllegalArgumentException before any lookup.
        if (s.length() <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (StringsKt.startsWith(s, "#", false)) {
            return Color.parseColor(s);
        }
        // Linear search by exact match; for example "colAlert" is at index 6 and returns
        // colorCache[6].
        final int index = ArraysKt.indexOf(ColorResolver.colorNames, s);
        if (index >= 0) {
            return ColorResolver.colorCache[index];
        }
        try {
            return Color.parseColor(s);
        }
        catch (final IllegalArgumentException cause) {
            // The failing string becomes the message; the exception from Color.parseColor is not
            // kept as the cause.
            throw new IllegalArgumentException(s);
        }
    }
    
    public final int resolveWithAlpha(final String s, final int n) {
        Intrinsics.checkNotNullParameter(s, "color");
        // Replaces only the alpha byte of the resolved colour; n must be in 0..255, so 128 gives
        // about half opacity.
        return ColorUtils.setAlphaComponent(this.resolve(s), n);
    }
    
    public final void loadColors(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // the named colours are looked up once, on the first call
        if (ColorResolver.colorCache[0] == 0) {
            final Resources resources = context.getResources();
            final String packageName = context.getPackageName();
            final String[] names = ColorResolver.colorNames;
            for (int i = 0; i < names.length; ++i) {
                // Each name is looked up as a color resource in the app's own package and read
                // through the wrapped colour context.
                ColorResolver.colorCache[i] = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), resources.getIdentifier(names[i], "color", packageName));
            }
        }
    }
}
