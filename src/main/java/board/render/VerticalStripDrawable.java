/*
 * Draws a strip made of a gradient overlay with an edge graphic along its top. The strip is
 * rendered into a bitmap when bounds first become non-empty, and that bitmap is kept in a static
 * field shared by every instance, whatever later bounds arrive. When vertical is true, draw paints
 * the bitmap once through a flip matrix. Otherwise it paints the bitmap plainly and, if the bounds
 * are taller, adds one flipped copy directly below.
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

public final class VerticalStripDrawable extends BaseDrawable {

    /**
     * This field is shared by all instances. Once it is set, renderEdgeBitmap returns it instead
     * of rendering again.
     */
    private static Bitmap cachedBitmap;
    public static final Companion Companion = new Companion(null);

    private final Context context;

    private final boolean vertical;
    /**
     * Stays null until the bounds are first non-empty. draw paints nothing while it is null.
     */
    private Bitmap bitmap;

    public VerticalStripDrawable(Context context, boolean vertical) {

        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.vertical = vertical;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            if (vertical) {
                canvas.drawBitmap(bitmap, MatrixKt.createFlipMatrix$default(bitmap, true, 0.0F, 4, (Object) null), null);
            } else {
                canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                // Bounds taller than the bitmap get a flipped copy right below it. For example, a
                // 400 px bitmap in 800 px bounds gets the copy at y 400. Only one extra copy is
                // drawn, however tall the bounds are.
                if (getBounds().height() > bitmap.getHeight()) {
                    float dx = 0.0F;
                    float dy = (float) bitmap.getHeight();
                    // The flip matrix is built for the origin, so the canvas is shifted down
                    // first. restoreToCount in finally removes the shift even if drawing throws.
                    int savePoint = canvas.save();
                    canvas.translate(dx, dy);

                    try {
                        canvas.drawBitmap(bitmap, MatrixKt.createFlipMatrix$default(bitmap, true, 0.0F, 4, null), null);
                    } finally {
                        canvas.restoreToCount(savePoint);
                    }
                }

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
        return VerticalStripDrawable.cachedBitmap;
    }

    public static final void setCachedBitmap(Bitmap value) {
        VerticalStripDrawable.cachedBitmap = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker thisDefaultCtor) {
            this();
        }

        private Bitmap renderEdgeBitmap(Context context, Rect bounds) {
            Bitmap cached = VerticalStripDrawable.getCachedBitmap();
            // The first call's bounds fix the bitmap size, and later calls with other bounds get
            // that same bitmap.
            if (cached == null) {
                Resources resources = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                int edgeSize = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.strip_edge_size);
                Drawable overlay = new GradientOverlayDrawable(context, null, 2, null);
                Drawable edgeDrawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.strip_edge_vertical);
                overlay.setBounds(bounds);
                // The edge straddles the top border. With edgeSize 24 and top 0 it spans -12 to
                // 24, so its upper 12 px fall outside the bitmap.
                edgeDrawable.setBounds(new Rect(bounds.left, bounds.top - edgeSize / 2, bounds.right, bounds.top + edgeSize));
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
