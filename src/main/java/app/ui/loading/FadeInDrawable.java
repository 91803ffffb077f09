/*
 * Wraps another drawable and fades it in, or out when reversed, by setting a rising alpha on it
 * during every draw. The first draw records the start time. While the fade is unfinished, each
 * draw schedules a runnable about 16 ms later that derives alpha from the elapsed time and
 * invalidates, so the animation only advances while the host keeps drawing. Bounds and the color
 * filter are passed on to the wrapped drawable.
 */
package app.ui.loading;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class FadeInDrawable extends BaseDrawable {
    /**
     * Fade progress from 0 to 255. It starts at 0 and the runnable clamps it at 255.
     */
    private int alpha;
    private int overlayColor;
    private final Drawable drawable;
    private final long durationMs;
    private final boolean reverse;
    /**
     * Zero until the first draw sets it.
     */
    private long startTime;

    public FadeInDrawable(Drawable drawable, long durationMs, boolean reverse, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 defaults the drawable to a translucent black ColorDrawable, bit 2 defaults the
        // duration to 500 ms, and bit 4 defaults reverse to false.
        this((defaultsMask & 1) != 0 ? new ColorDrawable(Color.argb(76, 0, 0, 0)) : drawable, (defaultsMask & 2) != 0 ? 500L : durationMs, (defaultsMask & 4) != 0 ? false : reverse);
    }

    public FadeInDrawable() {
        // Mask 7 takes all three defaults.
        this(null, 0L, false, 7, null);
    }

    /** Kotlin's FadeInDrawable(drawable): 500 ms, forward. */
    public FadeInDrawable(Drawable drawable) {
        this(drawable, 0L, false, 6, null);
    }

    public final Drawable copyWithDuration(long durationMs) {
        // Shares the same wrapped drawable but always runs reversed, fading it out over the given
        // duration.
        return new FadeInDrawable(this.drawable, durationMs, true);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override
    public void getOutline(Outline outline) {
        Intrinsics.checkNotNullParameter(outline, "outline");
        // The outline covers the full bounds, whatever the wrapped drawable shows.
        outline.setRect(getBounds());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        this.drawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }
        // A reversed run draws 255 minus the progress, so the wrapped drawable goes from opaque to
        // invisible.
        int drawAlpha = this.reverse ? 255 - this.alpha : this.alpha;
        int overlayColor = this.overlayColor;
        // The overlay color only shows during a forward fade that is still in progress.
        if (overlayColor != 0 && this.alpha < 255 && !this.reverse) {
            canvas.drawColor(overlayColor);
        }
        this.drawable.setAlpha(drawAlpha);
        this.drawable.draw(canvas);
        if (this.alpha < 255) {
            // Advance the fade from the elapsed time, roughly once per frame
            scheduleSelf(new Runnable() {
                @Override
                public final void run() {
                    // Example: durationMs 500 with 250 ms elapsed gives 250*255/500 = 127.
                    alpha = (int) (((System.currentTimeMillis() - startTime) * 255) / durationMs);
                    if (alpha > 255) {
                        alpha = 255;
                    }
                    FadeInDrawable.this.invalidateSelf();
                }
            }, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public FadeInDrawable(Drawable targetDrawable, long durationMs, boolean reverse) {
        Intrinsics.checkNotNullParameter(targetDrawable, "targetDrawable");
        this.drawable = targetDrawable;
        this.durationMs = durationMs;
        this.reverse = reverse;
    }
}
