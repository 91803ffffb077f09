/*
 * Resources helpers: a null-check that returns its argument, and reading a dimension as whole
 * pixels by id or by name.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

public abstract class ResourcesKt {
    public static final Resources checkResources(Resources res) {
        Intrinsics.checkNotNullParameter(res, "res");
        return res;
    }

    public static final int getDimensionPixelSize(Resources resources, int resId) {
        return resources.getDimensionPixelSize(resId);
    }

    public static final int getDimensionPixelSizeByName(Resources resources, String dimenName, String packageName) {
        Intrinsics.checkNotNullParameter(dimenName, "dimenName");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // The name is resolved as a dimen resource in the given package, which need not be the
        // app's own; getDimensionPixelSize converts the value to pixels and rounds it.
        return resources.getDimensionPixelSize(resources.getIdentifier(dimenName, "dimen", packageName));
    }
}
