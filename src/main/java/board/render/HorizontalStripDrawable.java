/*
 * Draws a strip made of a gradient overlay with an edge graphic along its right side. The strip is
 * rendered into a bitmap when bounds first become non-empty. onBoundsChange gets the bitmap from
 * the companion, which stores the first render in a static field shared by every instance and
 * returns it on every later call, whatever the new bounds. When horizontal is true, draw paints
 * the bitmap through a flip matrix and may add a plain copy to its right. Otherwise it paints the
 * bitmap once, unchanged.
 */
package board.render;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.ui.loading.BaseDrawable;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import app.util.MatrixKt;
import app.util.ResourcesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import res.DimenIds;
import res.DrawableRes;
import ui.drawable.GradientOverlayDrawable;

public final class HorizontalStripDrawable extends BaseDrawable {

    /**
     * This field is shared by all instances. Once it is set, renderEdgeBitmap returns it instead
     * of rendering again.
     */
    private static Bitmap cachedBitmap;
    public static final Companion Companion = new Companion(null);

    private final Context context;

    private final boolean horizontal;
    /**
     * Stays null until the bounds are first non-empty. draw paints nothing while it is null.
     */
    private Bitmap bitmap;

    public HorizontalStripDrawable(Context context, boolean horizontal) {

        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.horizontal = horizontal;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            if (horizontal) {
                canvas.drawBitmap(bitmap,
                        MatrixKt.createFlipMatrix$default(bitmap, false, 0.0F, 4, (Object) null), null);

                // A second, unflipped copy covers width beyond the bitmap. For example, a 300 px
                // bitmap in 600 px bounds gets the copy at x 300, covering 300 to 600. Bounds more
                // than twice the bitmap width are left partly empty.
                if (getBounds().width() > bitmap.getWidth()) {
                    float dx = (float) bitmap.getWidth();
                    float dy = 0.0F;
                    // restoreToCount in finally returns the canvas to its earlier state even if
                    // drawing throws.
                    int savePoint = canvas.save();
                    canvas.translate(dx, dy);

                    try {
                        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                    } finally {
                        canvas.restoreToCount(savePoint);
                    }
                }
            } else {
                canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            }
        }

    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        super.onBoundsChange(bounds);
        // empty bounds keep the previous bitmap
        if (!bounds.isEmpty()) {
            this.bitmap = Companion.createEdgeBitmap(Companion, context, bounds);
        }
    }

    public static final Bitmap getCachedBitmap() {
        return HorizontalStripDrawable.cachedBitmap;
    }

    public static final void setCachedBitmap(Bitmap value) {
        HorizontalStripDrawable.cachedBitmap = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker thisDefaultCtor) {
            this();
        }

        private Bitmap renderEdgeBitmap(Context context, Rect bounds) {
            Bitmap cached = HorizontalStripDrawable.getCachedBitmap();
            // The first call's bounds fix the bitmap size, and later calls with other bounds get
            // that same bitmap.
            if (cached == null) {
                Resources resources = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                int edgeSize = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.strip_edge_size);
                Drawable overlay = new GradientOverlayDrawable(context, null, 2, null);
                Drawable edgeDrawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.strip_edge_horizontal);
                overlay.setBounds(bounds);
                // The edge straddles the right border. With edgeSize 24 and right 300 it spans 276
                // to 312, and the part past the bitmap width is cut off.
                edgeDrawable.setBounds(new Rect(bounds.right - edgeSize, bounds.top, bounds.right + edgeSize / 2, bounds.bottom));
                // The bitmap's canvas starts at 0,0, while both drawables are placed in bounds
                // coordinates. They line up only when the bounds start at the origin.
                Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                overlay.draw(canvas);
                edgeDrawable.draw(canvas);
                setCachedBitmap(result);
                return result;
            }
            return cached;
        }

        public static Bitmap createEdgeBitmap(Companion thisCompanion, Context context, Rect bounds) {
            return thisCompanion.renderEdgeBitmap(context, bounds);
        }
    }
}
