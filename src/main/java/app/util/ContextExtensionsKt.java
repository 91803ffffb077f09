/*
 * Context and Resources helpers: the primary locale of a configuration, a view id looked up by
 * name, and a check whether a package is installed. The wrap methods only null-check a Context or
 * Resources by forwarding it to the matching helper, and return it unchanged.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public abstract class ContextExtensionsKt {
    public static final Locale getLocale(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "<this>");
        // From API 24 the configuration holds a locale list and its first entry is the primary
        // locale; older releases expose only the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            Locale locale = configuration.getLocales().get(0);
            Intrinsics.checkNotNullExpressionValue(locale, "get(...)");
            return locale;
        }
        Locale locale2 = configuration.locale;
        Intrinsics.checkNotNullExpressionValue(locale2, "locale");
        return locale2;
    }

    public static final int getIdentifierId(Context context, String idName) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(idName, "idName");
        // Looks up an id resource in the app's own package; Resources.getIdentifier returns 0 when
        // the name is not found.
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }

    public static final Context wrapAnimationContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return AnimationKt.checkContext(context);
    }

    public static final Context wrapBitmapContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextBitmapKt.checkContext(context);
    }

    public static final Context wrapColorContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextColorKt.checkContext(context);
    }

    public static final Context wrapDrawableContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return DrawableKt.checkContext(context);
    }

    public static final Resources wrapResources(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "<this>");
        return ResourcesKt.checkResources(resources);
    }

    public static final Resources wrapStringResources(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "<this>");
        return StringResourcesKt.checkStringResources(resources);
    }

    public static final boolean isPackageInstalled(Context context, String packageName) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        boolean installed;
        try {
            // getPackageInfo throws when the package manager does not know the package. Only the
            // success path counts as installed, and any Throwable, not just the not-found case,
            // yields false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (Throwable th) {
            installed = false;
        }
        return installed;
    }
}
