/*
 * Draws a speech-balloon background: a rounded body with a triangular arrow centred on its bottom
 * edge when onTop is true or on its top edge otherwise, filled with a linear gradient and outlined
 * by a radial-gradient stroke. The outline path and both shaders are rebuilt only in setBounds, so
 * a change of size or of onTop shows only after setBounds runs. draw just paints that stored path,
 * fill first and stroke over it. getPadding reserves extra room on the arrow's side so content
 * stays inside the body.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.util.DimensionKt;
import app.util.GeometryUtils;

import gradient.GradientFactory;
import gradient.GradientSpec;

final class BalloonDrawable extends Drawable {

    /**
     * Pixel sizes; the stroke paint takes strokeWidth once in the constructor and never again.
     */
    private final float strokeWidth;
    private final float cornerRadius;
    /**
     * Width of the arrow's base and the height it takes out of the bounds; the body fills the rest
     * of the height.
     */
    private final float arrowWidth;
    private final float arrowHeight;
    private final GradientSpec fillShader;
    private final GradientSpec strokeShader;
    private final Paint fillPaint;
    private final Paint strokePaint;
    /**
     * Reused across rebuilds; setBounds resets it before tracing a new outline.
     */
    private final Path path;
    /**
     * Read only by setBounds, when it picks which branch traces the path, and by getPadding.
     */
    private boolean onTop;

    public BalloonDrawable(float strokeWidth, float cornerRadius, float arrowWidth, float arrowHeight) {
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
        this.onTop = true;
        // Both gradient specs are fixed here and turned into shaders sized to the bounds in
        // setBounds, so draw never builds them.
        this.fillShader = GradientFactory.linearGradient(GradientFactory.angle(0), GradientFactory.color(4282858023L), GradientFactory.color(4284567089L));
        this.strokeShader = GradientFactory.radialGradient(GradientFactory.radius(147.77), TuplesKt.to(Color.argb(153, 157, 159, 127), 14.86F), TuplesKt.to(Color.argb(52, 58, 62, 127), 31.56F), TuplesKt.to(Color.argb(14, 15, 17, 127), 80.05F));
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        this.fillPaint = fill;
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(strokeWidth);
        this.strokePaint = stroke;
        this.path = new Path();
    }

    // Each set bit of defaultsMask replaces the matching argument with its default.
    public BalloonDrawable(float strokeWidth, float cornerRadius, float arrowWidth, float arrowHeight, int defaultsMask, DefaultConstructorMarker marker) {
        // A mask of 15 (1|2|4|8), as the popup passes, takes every default, so its zero arguments
        // are ignored; the stroke and corner defaults are raw pixel numbers while the arrow sizes
        // go through dpToPxFloat.
        this((defaultsMask & 1) != 0 ? 4.0F : strokeWidth,
                (defaultsMask & 2) != 0 ? 16.0F : cornerRadius,
                (defaultsMask & 4) != 0 ? DimensionKt.dpToPxFloat(28) : arrowWidth,
                (defaultsMask & 8) != 0 ? DimensionKt.dpToPxFloat(20) : arrowHeight);
    }

    /**
     * The path is rebuilt only in setBounds, so the current bounds are applied again to move the
     * arrow to the new side.
     */
    public final void setOnTop(boolean value) {
        this.onTop = value;
        Rect bounds = this.getBounds();
        this.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        this.invalidateSelf();
    }

    @Override
    public void draw(final Canvas canvas) {
        canvas.drawPath(this.path, this.fillPaint);
        canvas.drawPath(this.path, this.strokePaint);
    }

    @Override
    public int getOpacity() {
        // Translucent because only the balloon shape is painted and the rest of the bounds stays
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(final Rect padding) {
        // The arrow side gets arrowHeight plus 4dp and the other three sides 16dp; with
        // arrowHeight 50.0 and 4dp being 10px, the bottom padding is 60. The int cast drops any
        // fraction of arrowHeight.
        if (onTop) {
            padding.set(DimensionKt.dpToPxInt(16), DimensionKt.dpToPxInt(16), DimensionKt.dpToPxInt(16), (int) arrowHeight + DimensionKt.dpToPxInt(4));
        } else {
            padding.set(DimensionKt.dpToPxInt(16), (int) arrowHeight + DimensionKt.dpToPxInt(4), DimensionKt.dpToPxInt(16), DimensionKt.dpToPxInt(16));
        }

        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha goes to both paints so fill and outline fade together.
        this.fillPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // The body ends arrowHeight above the bottom; height 100 and arrowHeight 20 put the body's
        // lower edge at y 80, with the arrow in the last 20.
        float bodyBottom = height - this.arrowHeight;
        this.path.reset();
        if (this.onTop) {
            // Arrow points down from the middle of the bottom edge.
            int centerX = width / 2;
            float arrowWidth = this.arrowWidth;
            float two = 2;
            float arrowStart = centerX - arrowWidth / two;
            float leftF = left;
            float topF = top;
            float rightF = right;
            // Traced clockwise from the end of the top-left corner; each corner is a 90 degree arc
            // in a square of side 2 * cornerRadius, starting at -90, 0, 90 and 180 degrees in
            // turn, and arcTo joins each arc to the previous point with a straight line.
            this.path.moveTo(this.cornerRadius + leftF, topF);
            this.path.lineTo(rightF - this.cornerRadius, topF);
            this.path.arcTo(new RectF(rightF - two * this.cornerRadius, topF, rightF, this.cornerRadius * two + topF), -90.0F, 90.0F);
            this.path.lineTo(rightF, bodyBottom - this.cornerRadius);
            this.path.arcTo(new RectF(rightF - two * this.cornerRadius, bodyBottom - this.cornerRadius * two, rightF, bodyBottom), 0.0F, 90.0F);
            // With width 200 and arrowWidth 28 the arrow base runs from x 114 around the tip back
            // to x 86; addArrowTip is given the centre x and the full height as the tip.
            this.path.lineTo(arrowWidth + arrowStart, bodyBottom);
            GeometryUtils.addArrowTip(this.path, centerX, height);
            this.path.lineTo(arrowStart, bodyBottom);
            this.path.lineTo(this.cornerRadius + leftF, bodyBottom);
            this.path.arcTo(new RectF(leftF, bodyBottom - two * this.cornerRadius, this.cornerRadius * two + leftF, bodyBottom), 90.0F, 90.0F);
            this.path.lineTo(leftF, this.cornerRadius + topF);
            this.path.arcTo(new RectF(leftF, topF, two * this.cornerRadius + leftF, two * this.cornerRadius + topF), 180.0F, 90.0F);
        } else {
            // Arrow points up from the middle of the top edge.
            float arrowHeight = this.arrowHeight;
            float widthF = width;
            float centerX = widthF / 2.0F;
            float arrowWidth = this.arrowWidth;
            float arrowStart = centerX - arrowWidth / 2.0F;
            // Starts at the arrow's left foot on the body's top line y = arrowHeight, rises to the
            // tip at y 0, comes down at the right foot, then runs clockwise around the four
            // corners back to the start.
            this.path.moveTo(arrowStart, arrowHeight);
            this.path.lineTo(centerX, 0.0F);
            this.path.lineTo(arrowWidth / 2.0F + centerX, arrowHeight);
            float rightF = right;
            this.path.lineTo(rightF - this.cornerRadius, arrowHeight);
            float two = 2;
            this.path.arcTo(new RectF(rightF - two * this.cornerRadius, arrowHeight, widthF, this.cornerRadius * two + arrowHeight), -90.0F, 90.0F);
            float bottomF = bottom;
            this.path.lineTo(widthF, bottomF - this.cornerRadius);
            this.path.arcTo(new RectF(rightF - two * this.cornerRadius, bottomF - this.cornerRadius * two, widthF, bottomF), 0.0F, 90.0F);
            float leftF = left;
            this.path.lineTo(this.cornerRadius + leftF, bottomF);
            this.path.arcTo(new RectF(0.0F, bottomF - two * this.cornerRadius, this.cornerRadius * two + leftF, bottomF), 90.0F, 90.0F);
            this.path.lineTo(0.0F, this.cornerRadius + arrowHeight);
            this.path.arcTo(new RectF(0.0F, arrowHeight, leftF + two * this.cornerRadius, two * this.cornerRadius + arrowHeight), 180.0F, 90.0F);
            this.path.lineTo(arrowStart, arrowHeight);
        }

        this.path.close();
        // Shaders are rebuilt from the bounds' right and bottom on every rebuild so the gradients
        // follow the new size.
        this.fillPaint.setShader(this.fillShader.resize(this.getBounds().right, this.getBounds().bottom));
        this.strokePaint.setShader(this.strokeShader.resize(this.getBounds().right, this.getBounds().bottom));
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        this.strokePaint.setColorFilter(colorFilter);
    }
}
