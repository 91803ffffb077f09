/*
 * Shows one rectangle of another drawable, innerClip, scaled uniformly to fit its bounds and
 * centered. onBoundsChange computes the scale and the centered target rectangle and caches both.
 * draw then clips to that rectangle and maps innerClip onto it using the cached values.
 */
package app.ui.loading;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ScaledClipDrawable extends BaseDrawable {
    private final Drawable innerDrawable;
    private final Rect innerClip;
    private float scale;
    private final Rect scaledBounds;

    /**
     * When both ratios are below 1, or both are at or above 1, the smaller one wins; when only one
     * is below 1, that one wins. Example: ratios 2 and 4 give 2, and 0.5 and 3 give 0.5.
     */
    private final void computeScale(float widthRatio, float heightRatio) {
        this.scale = widthRatio < 1.0f ? heightRatio < 1.0f ? Math.min(widthRatio, heightRatio) : widthRatio : heightRatio < 1.0f ? heightRatio : Math.min(widthRatio, heightRatio);
    }

    @Override
    public Drawable mutate() {
        // Returns a new instance that shares the same inner drawable and clip rectangle, rather
        // than returning this one.
        return new ScaledClipDrawable(this.innerDrawable, this.innerClip);
    }

    public ScaledClipDrawable(Drawable innerDrawable, Rect innerClip) {
        Intrinsics.checkNotNullParameter(innerDrawable, "innerDrawable");
        Intrinsics.checkNotNullParameter(innerClip, "innerClip");
        this.innerDrawable = innerDrawable;
        this.innerClip = innerClip;
        this.scaledBounds = new Rect();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        super.onBoundsChange(bounds);
        // Empty bounds leave scale and scaledBounds at their earlier values.
        if (bounds.isEmpty()) {
            return;
        }
        int width = this.innerClip.width();
        int height = this.innerClip.height();
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();
        computeScale((boundsWidth * 1.0f) / width, (boundsHeight * 1.0f) / height);
        // Example: an innerClip of 100 by 50 inside 200 by 200 bounds gives scale 2 and a 200 by
        // 100 target, with left at centerX - 100 and top at centerY - 50.
        int scaledWidth = (int) (width * this.scale);
        int scaledHeight = (int) (height * this.scale);
        Rect rect = this.scaledBounds;
        rect.left = bounds.centerX() - (scaledWidth / 2);
        rect.top = bounds.centerY() - (scaledHeight / 2);
        rect.right = this.scaledBounds.left + scaledWidth;
        rect.bottom = this.scaledBounds.top + scaledHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (getBounds().isEmpty()) {
            return;
        }
        int saveCount = canvas.save();
        try {
            // Order matters: move to the target corner, clip to its size, shift so innerClip's
            // top-left lands at the origin, then scale. The shift is multiplied by scale because
            // it runs before canvas.scale.
            canvas.translate(this.scaledBounds.left, this.scaledBounds.top);
            canvas.clipRect(0, 0, this.scaledBounds.width(), this.scaledBounds.height());
            canvas.translate((-this.innerClip.left) * this.scale, (-this.innerClip.top) * this.scale);
            canvas.scale(this.scale, this.scale);
            this.innerDrawable.draw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public int getOpacity() {
        return -2;
    }
}
