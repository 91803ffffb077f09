/*
 * Module contract for loading a Typeface by weight and style. The Defaults helpers forward service
 * keys and reset to GuestModule's default implementations.
 */
package app.core2;

import android.graphics.Typeface;

import app.ui.state.FontStyle;
import app.ui.state.FontWeight;

public interface TypefaceProvider extends GuestModule {
    Typeface loadTypeface(FontWeight weight, FontStyle style);

    public static abstract class Defaults {
        public static String[] getDefaultKeys(TypefaceProvider typefaceProvider) {
            return GuestModule.DefaultImpls.noServices(typefaceProvider);
        }

        public static void applyDefaults(TypefaceProvider typefaceProvider) {
            GuestModule.DefaultImpls.onReset(typefaceProvider);
        }
    }
}
