/*
 * Sets the loader's result on a PortalImageView. A broken-image placeholder is first restyled with
 * theme colours: its background becomes the secondary text colour, and its content is tinted with
 * SRC_IN to the secondary background colour at alpha 128. Other drawables are set unchanged, and
 * the image id argument is not used.
 */
package app.portal.builders;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.fenbeza.portal.view.PortalImageView;

import app.image.BrokenImageDrawable;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PortalImageLoadCallback extends Lambda<Unit> implements Function3<Boolean, String, Drawable, Unit>
{
    final PortalImageView view;
    
    PortalImageLoadCallback(final PortalImageView view) {
        super(3);
        this.view = view;
    }
    
    public final void onImageLoaded(final boolean b, final String s, final Drawable drawable) {
        Intrinsics.checkNotNullParameter(s, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(drawable, "d");
        if (drawable instanceof BrokenImageDrawable) {
            final BrokenImageDrawable brokenImageDrawable = (BrokenImageDrawable)drawable;
            final ColorResolver instance = ColorResolver.INSTANCE;
            // Theme names resolve to 0, which is transparent, unless ColorResolver.loadColors has
            // already run.
            brokenImageDrawable.setBackgroundColor(instance.resolve("colSecText"));
            final int resolveWithAlpha = instance.resolveWithAlpha("colSecBG", 128);
            // SRC_IN keeps the drawable's shape and replaces its colour, so the content shows as
            // half-transparent background colour.
            brokenImageDrawable.setColorFilter((ColorFilter)new PorterDuffColorFilter(resolveWithAlpha, PorterDuff.Mode.SRC_IN));
        }
        this.view.setImageDrawable(drawable);
    }
    
    @Override
    public Unit invoke(final Boolean b, final String s, final Drawable drawable) {
        this.onImageLoaded(b, s, drawable);
        return Unit.INSTANCE;
    }
}
