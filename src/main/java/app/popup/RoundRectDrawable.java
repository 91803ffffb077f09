/*
 * Draws a rounded rectangle with a gradient fill and a 2-pixel gradient outline. The constructor
 * sets up both paints and two gradient specs. setBounds rebuilds both paths and resizes the
 * shaders to the new bounds, and draw only replays those paths with their paints.
 */
package app.popup;


import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;

import app.ui.loading.BaseDrawable;

import app.util.DimensionKt;

import gradient.GradientFactory;
import gradient.GradientSpec;

public final class RoundRectDrawable extends BaseDrawable {
    private final Path fillPath;

    private final Path strokePath;

    private final Paint fillPaint;

    private final Paint strokePaint;

    /**
     * Gradient specs are kept so a shader can be produced at the drawable's current size whenever
     * the bounds change.
     */
    private final GradientSpec fillShader;

    private final GradientSpec strokeShader;

    public RoundRectDrawable() {
        super();
        Path fill;
        Path stroke;
        Paint fillingPaint;
        Paint outlinePaint;
        fill = new Path();
        this.fillPath = fill;
        stroke = new Path();
        this.strokePath = stroke;
        fillingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillingPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillingPaint;
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2.0F);
        this.strokePaint = outlinePaint;
        // The fill runs at angle 0 between two fixed colours; the outline below uses angle 135.
        GradientSpec fillFactory = GradientFactory.linearGradient(
                GradientFactory.angle(0),
                GradientFactory.color(4282858023L),
                GradientFactory.color(4284567089L));
        this.fillShader = fillFactory;
        GradientSpec strokeFactory = GradientFactory.linearGradient(
                GradientFactory.angle(135),
                GradientFactory.color(4288257439L),
                GradientFactory.color(4279111441L));
        this.strokeShader = strokeFactory;
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The fill is drawn first, so the outline lies on top of its edge.
        canvas.drawPath(this.fillPath, this.fillPaint);
        canvas.drawPath(this.strokePath, this.strokePaint);
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        Path path;
        Paint fill;
        Paint outline;
        ShapeDrawable.ShaderFactory shaderFactory;
        int width;
        int height;
        super.setBounds(left, top, right, bottom);
        this.fillPath.reset();
        path = this.fillPath;
        // one pixel inset on each side
        float inset = 1;
        float insetTop = top + inset;
        float insetBottom = bottom - inset;
        float insetLeft = left + inset;
        float insetRight = right - inset;
        // A stroke is centred on its path, so with a 2-pixel width the 1-pixel inset keeps the
        // whole outline inside the bounds; bounds 0,0,100,40 give a path rectangle from 1,1 to
        // 99,39.
        path.addRoundRect(
                insetLeft,
                insetTop,
                insetRight,
                insetBottom,
                DimensionKt.dpToPx(8),
                DimensionKt.dpToPx(8),
                Path.Direction.CW);
        this.fillPath.close();
        this.strokePath.reset();
        // The outline follows the same rectangle and 8 dp corner radius as the fill, so the two
        // edges coincide.
        this.strokePath.addRoundRect(
                insetLeft,
                insetTop,
                insetRight,
                insetBottom,
                DimensionKt.dpToPx(8),
                DimensionKt.dpToPx(8),
                Path.Direction.CW);
        this.strokePath.close();
        fill = this.fillPaint;
        shaderFactory = this.fillShader;
        width = right - left;
        height = bottom - top;
        // Shaders are sized to the full bounds without the inset, for example 100 by 40 in the
        // case above.
        fill.setShader(shaderFactory.resize(width, height));
        outline = this.strokePaint;
        shaderFactory = this.strokeShader;
        outline.setShader(shaderFactory.resize(width, height));
    }
}
