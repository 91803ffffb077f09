/*
 * Fills its bounds with a horizontal dark, light, dark gradient; once started, the filled band
 * shrinks toward the center as time runs out. Before start is called the full rectangle is drawn.
 * During a run, draw redraws itself every 10 ms until the band has no width, and after that
 * nothing is drawn.
 */
package app.ui.loading;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.SystemClock;

public final class ShimmerDrawable extends BaseDrawable {
    private long duration;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means start has not been called yet.
     */
    private long endTime = -1;

    public final void start(long duration) {
        long currentTimeMillis = System.currentTimeMillis();
        this.duration = duration;
        // start(0) makes the end time already reached, so draw paints nothing.
        this.endTime = currentTimeMillis + duration;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        // The gradient spans the bounds width and repeats beyond it, so it is rebuilt on every
        // bounds change.
        this.paint.setShader(new LinearGradient(bounds.left, 0.0f, bounds.right, 0.0f, new int[]{Color.BLACK, Color.argb(127, 255, 255, 255), Color.BLACK}, null, Shader.TileMode.REPEAT));
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        long endTime = this.endTime;
        if (endTime == -1) {
            canvas.drawRect(getBounds(), this.paint);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (endTime > currentTimeMillis) {
            // The band shrinks towards the center as the remaining time runs out
            int width = (int) ((getBounds().width() * (endTime - currentTimeMillis)) / this.duration);
            // Example: width 300, duration 1000 and 400 ms left give a 120 px band, drawn from
            // centerX - 60 to centerX + 60.
            if (width > 0) {
                Rect bounds = getBounds();
                Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
                canvas.drawRect(bounds.centerX() - (width / 2), bounds.top, bounds.centerX() + (width / 2), bounds.bottom, this.paint);
                // Rescheduling only while the band is visible ends the loop once it reaches zero
                // width.
                scheduleSelf(new Runnable() {
                    @Override
                    public final void run() {
                        ShimmerDrawable.this.invalidateSelf();
                    }
                }, SystemClock.uptimeMillis() + 10);
            }
        }
    }
}
