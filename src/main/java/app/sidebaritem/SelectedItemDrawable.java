package app.sidebaritem;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.bridge.ColorIds;
import app.drawable2.TriangleArrowDrawable;
import app.res.ColorRes;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;

/**
 * Background of the selected sidebar item: the tab background colour with the arrow at the right
 * edge, the same pair the portal item shows while selected.
 */
public final class SelectedItemDrawable extends LayerDrawable {
    public SelectedItemDrawable(Context context) {
        super(layers(context));
    }

    private static Drawable[] layers(Context context) {
        Context colors = ContextExtensionsKt.wrapColorContext(context);
        return new Drawable[]{
                new ColorDrawable(ContextColorKt.getColorCompat(colors, ColorRes.tabBackground)),
                new TriangleArrowDrawable(ContextColorKt.getColorCompat(colors, ColorIds.arrow))
        };
    }
}
