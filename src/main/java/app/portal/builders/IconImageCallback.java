/*
 * Applies a loaded drawable to an ImageView, using the tint colour and alpha captured when the
 * load was requested. A placeholder that is not skipped is handled like any other drawable: it is
 * set, tinted by id prefix and given the stored alpha.
 */
package app.portal.builders;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.image.BrokenImageDrawable;
import app.util.DimensionKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class IconImageCallback extends Lambda<Unit> implements Function3<Boolean, String, Drawable, Unit>
{
    final int color;
    final int opacity;
    final ImageView view;
    
    IconImageCallback(final ImageView view, final int color, final int opacity) {
        super(3);
        this.view = view;
        this.color = color;
        this.opacity = opacity;
    }
    
    public final void applyImage(final boolean b, final String s, final Drawable imageDrawable) {
        Intrinsics.checkNotNullParameter(s, "imageId");
        Intrinsics.checkNotNullParameter(imageDrawable, "drawable");
        // a broken-image placeholder is not shown in views that are too small for it
        if (imageDrawable instanceof BrokenImageDrawable && (this.view.getWidth() < DimensionKt.dpToPxInt(30) || this.view.getHeight() < DimensionKt.dpToPxInt(30))) {
            return;
        }
        this.view.setImageDrawable(imageDrawable);
        // Ids prefixed "bg_" keep their own colours; every other image is tinted with the single
        // stored colour.
        if (!StringsKt.startsWith(s, "bg_", false)) {
            this.view.setColorFilter(this.color);
        }
        // Alpha is applied whether or not the tint was; it is 0..255, and 255 when IconImageView
        // had no fgOpacity attribute.
        this.view.setImageAlpha(this.opacity);
    }
    
    @Override
    public Unit invoke(final Boolean b, final String s, final Drawable imageDrawable) {
        this.applyImage(b, s, imageDrawable);
        return Unit.INSTANCE;
    }
}
