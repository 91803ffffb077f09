/*
 * Draws a placeholder for an image that failed to load: an optional solid background fill with a
 * fixed-size icon near its top-left corner. The constructor loads the icon once, pins it to a 24dp
 * square inset by 3dp, and registers this drawable as the icon's callback so the icon's
 * invalidations reach the host. onBoundsChange hides the icon when the drawable is too small to
 * show it, and draw then paints only the fill. mutate hands out a separate copy built from the
 * icon's constant state.
 */
package app.image;

import app.bridge.DrawableIds;
import app.util.ContextExtensionsKt;
import app.util.DimensionKt;
import app.util.DrawableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class BrokenImageDrawable extends Drawable implements Drawable.Callback {
    public static final Companion Companion = new Companion(null);
    private static final int iconSize;
    private static final int inset;
    private static final int minVisibleSize;
    private Drawable icon;
    /**
     * Background fill color; 0, which is fully transparent, means no fill is drawn.
     */
    private int tint;

    static {
        // Pixel sizes are converted from dp once, at class load; the icon spans inset to inset +
        // iconSize on both axes, from 3dp to 27dp, which fits inside the 30dp minimum.
        inset = DimensionKt.dpToPxInt(3);
        iconSize = DimensionKt.dpToPxInt(24);
        minVisibleSize = DimensionKt.dpToPxInt(30);
    }

    /**
     * Passes the icon's invalidation on as this drawable's own, so the view hosting this drawable
     * redraws when the icon changes.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        Intrinsics.checkNotNullParameter(who, "who");
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        Intrinsics.checkNotNullParameter(who, "who");
        Intrinsics.checkNotNullParameter(what, "what");
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        Intrinsics.checkNotNullParameter(who, "who");
        Intrinsics.checkNotNullParameter(what, "what");
    }

    /**
     * Returns a new copy on every call rather than this, so changing the result's tint or icon
     * bounds leaves this instance alone.
     */
    @Override
    public BrokenImageDrawable mutate() {
        return new BrokenImageDrawable(this);
    }

    public BrokenImageDrawable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.icon = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableIds.brokenImage);
        Drawable drawable = this.icon;
        int offset = inset;
        int size = iconSize;
        // These icon bounds stay fixed at the top-left corner; onBoundsChange only toggles the
        // icon's visibility and never moves or scales it.
        drawable.setBounds(offset, offset, offset + size, size + offset);
        this.icon.setCallback(this);
    }

    /**
     * Stores the fill color drawn behind the icon and requests a redraw.
     */
    public final void setBackgroundColor(int color) {
        this.tint = color;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        int color = this.tint;
        // Color 0 is skipped; any other value, including a partly transparent one, fills the whole
        // clip area of the canvas.
        if (color != 0) {
            canvas.drawColor(color);
        }
        if (this.icon.isVisible()) {
            this.icon.draw(canvas);
        }
    }

    /**
     * Alpha and the color filter go to the icon only; the background fill ignores both.
     */
    @Override
    public void setAlpha(int alpha) {
        this.icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // -2 is PixelFormat.TRANSLUCENT, reported whatever the fill color or alpha.
        return -2;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        super.onBoundsChange(bounds);
        Drawable drawable = this.icon;
        int minSize = minVisibleSize;
        // Example: with minVisibleSize at 30dp, bounds of 28dp x 40dp hide the icon and 30dp x
        // 30dp show it; false asks setVisible not to restart any animation.
        drawable.setVisible(bounds.width() >= minSize && bounds.height() >= minSize, false);
    }

    /**
     * Copy used by mutate: makes a new icon from the source icon's constant state, copies its
     * bounds and the tint, and registers as the new icon's callback; it throws if the icon has no
     * constant state.
     */
    private BrokenImageDrawable(BrokenImageDrawable brokenImageDrawable) {
        Drawable.ConstantState constantState = brokenImageDrawable.icon.getConstantState();
        Intrinsics.checkNotNull(constantState);
        Drawable newDrawable = constantState.newDrawable();
        Intrinsics.checkNotNullExpressionValue(newDrawable, "newDrawable(...)");
        this.icon = newDrawable;
        this.icon.setBounds(brokenImageDrawable.icon.getBounds());
        this.icon.setCallback(this);
        this.tint = brokenImageDrawable.tint;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
