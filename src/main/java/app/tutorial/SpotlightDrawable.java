/*
 * Draws a full-size overlay in one fill colour with a rectangular hole whose corners are rounded.
 * setHoleBounds sets the hole and clearHole removes it; each of these, and any bounds change,
 * rebuilds four edge rectangles around the hole and a path of corner wedges. draw fills all of
 * them with the same paint. With no hole the whole canvas is painted, and nothing is drawn while
 * the overlay is hidden.
 */
package app.tutorial;

import app.ui.loading.BaseDrawable;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public final class SpotlightDrawable extends BaseDrawable {
    private final float cornerRadius;
    /**
     * Four reused rectangles covering everything outside the hole, in this order: top band, left
     * strip, right strip, bottom band.
     */
    private final Rect[] edgeRects;
    private final Path path;
    private final Paint paint;
    private final Rect hole = new Rect();
    /**
     * False by default, so nothing appears until setOverlayVisible(true).
     */
    private boolean overlayVisible;

    public SpotlightDrawable(int color, float cornerRadius) {
        this.cornerRadius = cornerRadius;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        this.paint = paint;
        Rect[] rectArr = new Rect[4];
        for (int i = 0; i < 4; i++) {
            rectArr[i] = new Rect();
        }
        this.edgeRects = rectArr;
        this.path = new Path();
    }

    // Rebuilds the rounded corners of the hole and the four rectangles around it.
    private final void updateGeometry() {
        RectF r = new RectF(this.hole);
        // Square of side 2 * cornerRadius at the hole's top-left corner; it is moved to each other
        // corner in turn below.
        RectF hCornerRect = new RectF(r.left, r.top, r.left + (this.cornerRadius * 2), r.top + (this.cornerRadius * 2));
        PointF gradCorner = new PointF();
        Path cutout = this.path;
        cutout.reset();
        gradCorner.set(hCornerRect.left, hCornerRect.centerY());
        cutout.moveTo(gradCorner.x, gradCorner.y);
        // Each corner is its own contour: forceMoveTo starts it at the arc, and the two lines
        // close it through the square's corner point. The filled wedge between the quarter arc and
        // that corner rounds off the hole there.
        cutout.arcTo(hCornerRect, 180.0f, 90.0f, true);
        cutout.lineTo(hCornerRect.left, hCornerRect.top);
        cutout.lineTo(gradCorner.x, gradCorner.y);
        // Corners go clockwise: top-right, then bottom-right, then bottom-left, each offset
        // keeping the coordinate it shares with the previous corner.
        hCornerRect.offsetTo(r.right - hCornerRect.width(), hCornerRect.top);
        gradCorner.set(hCornerRect.centerX(), hCornerRect.top);
        cutout.moveTo(gradCorner.x, gradCorner.y);
        cutout.arcTo(hCornerRect, 270.0f, 90.0f, true);
        cutout.lineTo(hCornerRect.right, hCornerRect.top);
        cutout.lineTo(gradCorner.x, gradCorner.y);
        hCornerRect.offsetTo(hCornerRect.left, r.bottom - hCornerRect.height());
        gradCorner.set(hCornerRect.right, hCornerRect.centerY());
        cutout.moveTo(gradCorner.x, gradCorner.y);
        cutout.arcTo(hCornerRect, 0.0f, 90.0f, true);
        cutout.lineTo(hCornerRect.right, hCornerRect.bottom);
        cutout.lineTo(gradCorner.x, gradCorner.y);
        hCornerRect.offsetTo(r.left, hCornerRect.top);
        gradCorner.set(hCornerRect.centerX(), hCornerRect.bottom);
        cutout.moveTo(gradCorner.x, gradCorner.y);
        cutout.arcTo(hCornerRect, 90.0f, 90.0f, true);
        cutout.lineTo(hCornerRect.left, hCornerRect.bottom);
        cutout.lineTo(gradCorner.x, gradCorner.y);
        // Example: bounds (0,0,100,200) and hole (20,30,60,70) give top (0,0,100,30), left
        // (0,30,20,70), right (60,30,100,70) and bottom (0,70,100,200).
        this.edgeRects[0].set(getBounds().left, getBounds().top, getBounds().right, this.hole.top);
        this.edgeRects[1].set(getBounds().left, this.hole.top, this.hole.left, this.hole.bottom);
        this.edgeRects[2].set(this.hole.right, this.hole.top, getBounds().right, this.hole.bottom);
        this.edgeRects[3].set(getBounds().left, this.hole.bottom, getBounds().right, getBounds().bottom);
        invalidateSelf();
    }

    public final void setOverlayVisible(boolean visible) {
        this.overlayVisible = visible;
        invalidateSelf();
    }

    public final void clearHole() {
        this.hole.setEmpty();
        updateGeometry();
    }

    public final void setHoleBounds(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        // Copied with Rect.set, so later changes to the caller's rect do not move the hole.
        this.hole.set(rect);
        updateGeometry();
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (!this.overlayVisible) {
            return;
        }
        // An empty hole, as after clearHole, paints the whole canvas and skips the edge rectangles
        // and path.
        if (this.hole.isEmpty()) {
            canvas.drawPaint(this.paint);
            return;
        }
        Rect[] rectArr = this.edgeRects;
        int length = rectArr.length;
        int i = 0;
        while (i < length) {
            Rect rect = rectArr[i];
            i++;
            canvas.drawRect(rect, this.paint);
        }
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        super.onBoundsChange(bounds);
        // The edge rectangles depend on the bounds, so they are rebuilt whenever the bounds
        // change.
        updateGeometry();
    }
}
