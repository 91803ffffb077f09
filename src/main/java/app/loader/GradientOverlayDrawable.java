/*
 * Paints a light shimmer overlay from three paints built once in the constructor from two
 * dimension resources and one color. A repeating white linear gradient covers the whole bounds. A
 * fading white radial gradient fills a strip at the left. A solid base color fills a narrower
 * strip at the left edge. draw applies them in that order, so each later layer paints over the
 * earlier ones.
 */
package app.loader;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import app.ui.loading.BaseDrawable;

import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.ResourcesKt;

import res.ColorRes;
import res.DimenIds;

public final class GradientOverlayDrawable extends BaseDrawable {
    private final float shimmerWidth;
    private final float shimmerOffset;
    private final Paint linearPaint;
    private final Paint radialPaint;
    private final Paint basePaint;

    public GradientOverlayDrawable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        this.shimmerWidth = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.shimmerWidth);
        Resources resources2 = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
        this.shimmerOffset = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources2), DimenIds.shimmerOffset);
        // A positive width keeps the radial gradient's radius, half the width, above zero, which
        // RadialGradient requires.
        if (!(this.shimmerWidth > 0.0f)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Paint linearPaint2 = new Paint();
        float f = this.shimmerOffset;
        float f2 = this.shimmerWidth;
        // The gradient runs from x = shimmerOffset to x = shimmerWidth and then repeats. With
        // width 100 and offset 20, the band from alpha 60 to alpha 1 recurs every 80 pixels.
        linearPaint2.setShader(new LinearGradient(f, 0.0f, f2, 0.0f, Color.argb(60, 255, 255, 255), Color.argb(1, 255, 255, 255), Shader.TileMode.REPEAT));
        this.linearPaint = linearPaint2;
        Paint radialPaint2 = new Paint();
        radialPaint2.setShader(new RadialGradient(-this.shimmerOffset, this.shimmerWidth / 2.0f, this.shimmerWidth / 2, Color.argb(140, 255, 255, 255), 0, Shader.TileMode.CLAMP));
        this.radialPaint = radialPaint2;
        Paint basePaint2 = new Paint();
        basePaint2.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.overlayBase));
        this.basePaint = basePaint2;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        canvas.drawRect(bounds, this.linearPaint);
        // This strip ends 10 pixels short of half the width, at x = 40 for width 100. The radial
        // gradient's center lies outside the bounds at x = -shimmerOffset.
        canvas.drawRect(0.0f, 0.0f, (this.shimmerWidth / 2.0f) - 10, bounds.bottom, this.radialPaint);
        canvas.drawRect(0.0f, 0.0f, this.shimmerOffset, bounds.bottom, this.basePaint);
    }
}
