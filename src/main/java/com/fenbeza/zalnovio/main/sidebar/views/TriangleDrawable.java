/*
 * Fills its bounds in one colour except for a V-shaped notch cut down from the top edge,
 * arrowHeight pixels deep at the horizontal centre. onBoundsChange rebuilds the reused path for
 * each new bounds and draw only fills it. Before bounds are set the path is empty and nothing is
 * drawn.
 */
package com.fenbeza.zalnovio.main.sidebar.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import app.ui.loading.BaseDrawable;

import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.ResourcesKt;

import res.ColorRes;
import res.DimenIds;

/**
 * Fills its bounds except for a triangular notch cut into the top edge.
 */
final class TriangleDrawable extends BaseDrawable {
    private final float arrowHeight;
    private final Paint paint;
    private final Path path = new Path();

    public TriangleDrawable(Context context) {
        Paint paint = new Paint();
        paint.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.triangleFill));
        this.paint = paint;
        Resources resources = context.getResources();
        this.arrowHeight = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.arrowHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        RectF rectF = new RectF(bounds);
        Path path = this.path;
        // For bounds (0,0,100,50) and arrowHeight 10, the outline runs through (0,0), (50,10),
        // (100,0), (100,50) and (0,50), then closes.
        path.reset();
        path.moveTo(rectF.left, rectF.top);
        path.lineTo(rectF.centerX(), rectF.top + this.arrowHeight);
        path.lineTo(rectF.right, rectF.top);
        path.lineTo(rectF.right, rectF.bottom);
        path.lineTo(rectF.left, rectF.bottom);
        path.close();
    }
}
