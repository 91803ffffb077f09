/*
 * Resolves a colour resource id to a packed ARGB int through ContextCompat.getColor, alongside a
 * context null-check that returns its argument.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.core.content.ContextCompat;

public abstract class ContextColorKt {
    public static final Context checkContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    public static final int getColorCompat(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
