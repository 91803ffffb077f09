/*
 * Computes the two stripe rectangles whenever the bounds change and only fills them in draw,
 * reusing one Paint whose color is switched between the two fills.
 */
package app.portal.builders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.ui.loading.BaseDrawable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Draws two solid stripes, one directly under the other, vertically centered: the top one in the first color and
 * the bottom one in the second.
 */
final class GradientStripeDrawable extends BaseDrawable {
    private final Paint stripePaint;
    private final RectF topRect;
    private final RectF bottomRect;
    private final float stripeHeight;
    private final int topColor;
    private final int bottomColor;

    public GradientStripeDrawable(int topColor, int bottomColor, float stripeHeight) {
        this.topColor = topColor;
        this.bottomColor = bottomColor;
        this.stripeHeight = stripeHeight;
        this.stripePaint = new Paint();
        this.topRect = new RectF();
        this.bottomRect = new RectF();
    }

    /**
     * Draws whatever rectangles the last bounds change produced; before any bounds are set both
     * are empty and nothing visible is drawn.
     */
    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        stripePaint.setColor(topColor);
        canvas.drawRect(topRect, stripePaint);

        stripePaint.setColor(bottomColor);
        canvas.drawRect(bottomRect, stripePaint);

    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        // The full stripe height is centered in the bounds and split in half: with bounds top 0,
        // height 100 and stripeHeight 4, the top stripe spans 48 to 50 and the bottom one 50 to
        // 52.
        float stripeTop = bounds.top + (bounds.height() - stripeHeight) / 2;
        float halfStripeHeight = stripeHeight / 2;
        topRect.set(bounds.left, stripeTop, bounds.right, stripeTop + halfStripeHeight);

        bottomRect.set(topRect.left, topRect.bottom, topRect.right, topRect.bottom + halfStripeHeight);
    }
}
