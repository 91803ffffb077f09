/*
 * Resources helpers: a null-check that returns its argument, and reading a string by resource id
 * with the result asserted non-null.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

public abstract class StringResourcesKt {
    public static final Resources checkStringResources(Resources res) {
        Intrinsics.checkNotNullParameter(res, "res");
        return res;
    }

    public static final String getStringById(Resources resources, int resId) {
        String string = resources.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
