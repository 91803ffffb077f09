/*
 * Loads drawables by resource name or by id through ContextCompat and turns a null result into
 * IllegalArgumentException, so callers always receive a non-null Drawable; a context null-check
 * sits alongside.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public abstract class DrawableKt {
    public static final Context checkContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    public static final Drawable getDrawableByName(Context context, String drawableName) {
        Intrinsics.checkNotNullParameter(drawableName, "drawableName");
        // The name is looked up as a drawable resource in the app's own package; getIdentifier
        // gives id 0 for an unknown name.
        Drawable drawable = ContextCompat.getDrawable(context,
                context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));
        if (!(drawable instanceof Drawable)) {
            drawable = null;
        }
        if (drawable == null) {
            throw new IllegalArgumentException();
        }
        return drawable;
    }

    public static final Drawable getDrawableOrThrow(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (!(drawable instanceof Drawable)) {
            drawable = null;
        }
        if (drawable == null) {
            throw new IllegalArgumentException();
        }
        return drawable;
    }
}
