/*
 * Drawable that paints a pre-rendered background. On each non-empty bounds change it renders a
 * bitmap of that size, holding a vertical two-colour gradient, an overlay drawable on top and, for
 * DARK_FOREGROUND, a dark colour fill. draw then copies that bitmap to the bounds' top-left
 * corner. Nothing is drawn before the first non-empty bounds.
 */
package ui.drawable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.ui.loading.BaseDrawable;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import res.ColorRes;
import res.DrawableRes;

public final class GradientOverlayDrawable extends BaseDrawable {
    private final Context context;
    private final Overlay overlay;
    /**
     * Render for the most recent non-empty bounds; empty bounds leave it in place.
     */
    private Bitmap bitmap;

    public GradientOverlayDrawable(final Context context, final Overlay overlay) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(overlay, "overlay");
        this.context = context;
        this.overlay = overlay;
    }

    private Bitmap createOverlayBitmap(final Rect rect) {
        final Drawable d = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(this.context), DrawableRes.OVERLAY_DRAWABLE);
        d.setBounds(0, 0, rect.width(), rect.height());
        Paint p = new Paint();
        // The gradient spans exactly the bitmap height from top to bottom, so MIRROR tiling has no
        // visible effect inside the bitmap.
        p.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float)rect.height(), ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(this.context), ColorRes.GRADIENT_START), ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(this.context), ColorRes.GRADIENT_END), Shader.TileMode.MIRROR));
        Bitmap b = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Layer order: the gradient first, then the drawable over it, then the dark colour over
        // both.
        c.drawPaint(p);
        d.draw(c);
        if (this.overlay == GradientOverlayDrawable.Overlay.DARK_FOREGROUND) {
            c.drawColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(this.context), ColorRes.DARK_OVERLAY));
        }

        return b;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, (float)this.getBounds().left, (float)this.getBounds().top, (Paint)null);
        }

    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        super.onBoundsChange(bounds);
        // Empty bounds are skipped because Bitmap.createBitmap rejects a zero width or height.
        Rect nonEmptyBounds = bounds.isEmpty() ? null : bounds;
        if (nonEmptyBounds != null) {
            this.bitmap = this.createOverlayBitmap(nonEmptyBounds);
        }

    }

    public GradientOverlayDrawable(Context context, Overlay overlay, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask marks the overlay argument as omitted, in which case NONE is used.
        this(context, (mask & 2) != 0 ? GradientOverlayDrawable.Overlay.NONE : overlay);
    }

    public GradientOverlayDrawable(Context context) {
        this(context, GradientOverlayDrawable.Overlay.NONE);
    }

    public static enum Overlay {
        NONE,
        DARK_FOREGROUND;

        private static final EnumEntries<Overlay> ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
