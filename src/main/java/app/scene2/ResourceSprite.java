/*
 * Loads one drawable resource in the constructor, failing on a null result, and returns that same
 * instance from every getDrawable call.
 */
package app.scene2;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fenbeza.views.ViewUtils;

public class ResourceSprite extends DrawableNode {
    private final Drawable drawable;

    public ResourceSprite(Context context, int drawableRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable loadDrawable = ViewUtils.loadDrawable(context, drawableRes);
        Intrinsics.checkNotNull(loadDrawable);
        this.drawable = loadDrawable;
    }

    @Override
    protected Drawable getDrawable() {
        return this.drawable;
    }
}
