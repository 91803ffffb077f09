/*
 * Loads a drawable resource by id and returns the Bitmap it holds, plus a context null-check.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class ContextBitmapKt {
    public static final Context checkContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    public static final Bitmap getBitmapFromDrawable(Context context, int drawableId) {
        Context checkedContext = ContextExtensionsKt.wrapDrawableContext(context);
        Drawable drawableOrThrow = DrawableKt.getDrawableOrThrow(checkedContext, drawableId);
        // The cast requires a BitmapDrawable; any other drawable type fails with
        // ClassCastException, while a missing drawable has already failed with
        // IllegalArgumentException above.
        Bitmap bitmap = ((BitmapDrawable) drawableOrThrow).getBitmap();
        Intrinsics.checkNotNullExpressionValue(bitmap, "getBitmap(...)");
        return bitmap;
    }
}
