/*
 * One-shot layout listener that finishes an icon image load deferred by IconImageView.onBind. It
 * holds the image name, tint and alpha captured at bind time. On the first layout change it reads
 * the view's now known size and shows a loading drawable if the view is at least 36 dp square. It
 * then asks the loader for the image with an IconImageCallback.
 */
package app.portal.builders;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoadCallback;
import app.util.DimensionKt;
import app.ui.loading.LoadingDrawable;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutReadyListener implements View.OnLayoutChangeListener
{
    final int color;
    final ImageLoadCallback loader;
    final String imageName;
    final int opacity;
    final ImageView view;

    public LayoutReadyListener(ImageView view, ImageLoadCallback loader, String imageName, int color, int opacity) {
        this.view = view;
        this.loader = loader;
        this.imageName = imageName;
        this.color = color;
        this.opacity = opacity;
    }
    
    @Override
    public void onLayoutChange(final View e, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        // Removed before anything else so that later layout passes do not start a second load.
        e.removeOnLayoutChangeListener((View.OnLayoutChangeListener)this);
        final int width = this.view.getWidth();
        final int height = this.view.getHeight();
        // The size comes from the stored view, not from the edge coordinates passed to this
        // method.
        final Point size = new Point(width, height);
        if (size.x >= DimensionKt.dpToPxInt(36) && size.y >= DimensionKt.dpToPxInt(36)) {
            final LoadingDrawable.Companion companion = LoadingDrawable.Companion;
            final Context context = this.view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            final LoadingDrawable imageDrawable = new LoadingDrawable(context);
            this.view.setImageDrawable(imageDrawable);
        }
        this.loader.onSizeResolved(true, this.imageName, size, new IconImageCallback(this.view, this.color, this.opacity));
    }
}
