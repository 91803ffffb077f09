/*
 * Adapts an app.core2.TypefaceProvider to the markup package's TypefaceProvider interface. It
 * returns an anonymous object that forwards each weight and style request unchanged to
 * loadTypeface.
 */
package app.core;

import app.markup.TypefaceProvider;
import app.ui.state.FontStyle;
import app.ui.state.FontWeight;

import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

public abstract class FontProviderKt {
    public static final TypefaceProvider toTypefaceLoader(final app.core2.TypefaceProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "<this>");
        return new TypefaceProvider() {
            @Override
            public Typeface resolveTypeface(FontWeight font, FontStyle fontStyle) {
                Intrinsics.checkNotNullParameter(font, "font");
                Intrinsics.checkNotNullParameter(fontStyle, "fontStyle");
                // Nothing is cached here, so every call goes to the wrapped provider.
                return provider.loadTypeface(font, fontStyle);
            }
        };
    }
}
