/*
 * Draws a small filled triangle inside its bounds. The triangle sits in one corner, or for TOP
 * points up from the bottom edge, and can be painted over a solid background color. The
 * constructor fixes the corner, size, colors and padding. Each bounds change rebuilds a cached
 * path through updatePath, and draw only paints that path, so the shape follows the last bounds
 * that had a non-zero width. Padding insets the vertices from the matching edges.
 */
package app.ui.loading;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import app.util.GeometryUtils;

public final class CornerBorderDrawable extends BaseDrawable {
    /**
     * Chooses which triangle updatePath builds.
     */
    private final Corner corner;
    /**
     * Zero means draw paints no background before the triangle.
     */
    private final int fillColor;
    private final Rect padding;
    private final Paint paint;
    private final Path path;
    /**
     * Percentage of the shorter bounds side used as the triangle's leg length. getIntrinsicWidth
     * and getIntrinsicHeight add it to the padding as plain pixels.
     */
    private final int sizePercent;

    public enum Corner {
        BOTTOM_LEFT,
        TOP_LEFT,
        TOP_RIGHT,
        TOP
    }

    /**
     * Bits 32, 64 and 128 of defaultsMask make the top, right and bottom padding fall back to
     * paddingLeft. This constructor ignores the other bits.
     */
    public CornerBorderDrawable(Corner corner, int sizePercent, int color, int fillColor, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int defaultsMask, DefaultConstructorMarker marker) {
        this(corner, sizePercent, color, fillColor, paddingLeft, (defaultsMask & 32) != 0 ? paddingLeft : paddingTop, (defaultsMask & 64) != 0 ? paddingLeft : paddingRight, (defaultsMask & 128) != 0 ? paddingLeft : paddingBottom);
    }

    @Override
    public int getIntrinsicWidth() {
        // Example: sizePercent 20 with left and right padding of 4 each gives 28.
        return this.sizePercent + this.padding.left + this.padding.right;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.sizePercent + this.padding.top + this.padding.bottom;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        // The path is cached, so it has to be rebuilt whenever the bounds move or resize.
        updatePath();
    }

    private final void updatePath() {
        // With zero width the old path is left as it was, so draw still paints the previous shape.
        if (getBounds().width() == 0) {
            return;
        }
        this.path.reset();
        int left = getBounds().left;
        int top = getBounds().top;
        int bottom = getBounds().bottom;
        int right = getBounds().right;
        // Size of the corner triangle as a percentage of the shorter side
        int size = (Math.min(right - left, bottom - top) * this.sizePercent) / 100;
        // Example: bounds of 200 by 100 with sizePercent 20 give size (100*20)/100 = 20 pixels per
        // leg. TOP ignores size and spans the whole padded box.
        switch (this.corner) {
            case BOTTOM_LEFT:
                Path path = this.path;
                Rect rect = this.padding;
                // The corner cases start at the bounds origin plus padding on the left and top axes,
                // and at the bounds edge on the right and bottom. They line up with the bounds
                // wherever the bounds start.
                GeometryUtils.moveTo(path, left + rect.left, bottom - rect.bottom);
                Path path2 = this.path;
                Rect rect2 = this.padding;
                // The second vertex is size pixels straight up the left edge and the third is size
                // pixels to the right along the bottom, giving a right triangle whose right angle
                // sits in the corner.
                GeometryUtils.lineTo(path2, left + rect2.left, (bottom - rect2.bottom) - size);
                Path path3 = this.path;
                Rect rect3 = this.padding;
                GeometryUtils.lineTo(path3, left + rect3.left + size, bottom - rect3.bottom);
                break;
            case TOP_LEFT:
                Path path4 = this.path;
                Rect rect4 = this.padding;
                GeometryUtils.moveTo(path4, left + rect4.left, top + rect4.top);
                Path path5 = this.path;
                Rect rect5 = this.padding;
                GeometryUtils.lineTo(path5, left + rect5.left, top + rect5.top + size);
                Path path6 = this.path;
                Rect rect6 = this.padding;
                GeometryUtils.lineTo(path6, left + rect6.left + size, top + rect6.top);
                break;
            case TOP_RIGHT:
                Path path7 = this.path;
                Rect rect7 = this.padding;
                // Measured from the right edge, so right padding is subtracted and the legs run
                // down and to the left.
                GeometryUtils.moveTo(path7, right - rect7.right, top + rect7.top);
                Path path8 = this.path;
                Rect rect8 = this.padding;
                GeometryUtils.lineTo(path8, right - rect8.right, top + rect8.top + size);
                Path path9 = this.path;
                Rect rect9 = this.padding;
                GeometryUtils.lineTo(path9, (right - rect9.right) - size, top + rect9.top);
                break;
            case TOP:
                // Only TOP turns anti-aliasing off, and the setting stays on this drawable's
                // paint.
                this.paint.setAntiAlias(false);
                // The apex sits at the horizontal center of the raw bounds, so left and right
                // padding do not shift it. The base runs along the padded bottom edge.
                GeometryUtils.moveTo(this.path, (left + right) / 2, this.padding.top + top);
                Path path10 = this.path;
                Rect rect10 = this.padding;
                GeometryUtils.lineTo(path10, left + rect10.left, bottom - rect10.bottom);
                Path path11 = this.path;
                Rect rect11 = this.padding;
                GeometryUtils.lineTo(path11, right - rect11.right, bottom - rect11.bottom);
                break;
            default:
                break;
        }
        // Closing adds the third side back to the start point, so every case yields a closed
        // triangle for the fill.
        this.path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (!isVisible()) {
            return;
        }
        int fillColor = this.fillColor;
        // drawColor fills the whole current clip, not just the bounds, before the triangle is
        // painted on top.
        if (fillColor != 0) {
            canvas.drawColor(fillColor);
        }
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public int getOpacity() {
        // -2 is PixelFormat.TRANSPARENT.
        return -2;
    }

    public CornerBorderDrawable(Corner cornerPosition, int sizePercent, int color, int fillColor, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        Intrinsics.checkNotNullParameter(cornerPosition, "cornerPosition");
        this.corner = cornerPosition;
        this.sizePercent = sizePercent;
        this.fillColor = fillColor;
        this.path = new Path();
        // The paint keeps its default fill style, so the closed path is drawn as a solid shape in
        // the given color.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        this.paint = paint;
        this.padding = new Rect(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
