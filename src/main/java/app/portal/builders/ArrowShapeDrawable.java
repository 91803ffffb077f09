package app.portal.builders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import app.ui.loading.BaseDrawable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills an arrow band along the left edge, tipLength wide. Its right side points out a further
 * tipDepth at mid-height, and the top-left and bottom-left corners can be rounded.
 */
final class ArrowShapeDrawable extends BaseDrawable {
    private final float tipLength;
    private final float tipDepth;
    private final float topRadius;
    private final float bottomRadius;
    private final Paint fillPaint;
    private final Path arrowPath;

    public ArrowShapeDrawable(float tipLength, float tipDepth, float topRadius, float bottomRadius, int color) {
        this.tipLength = tipLength;
        this.tipDepth = tipDepth;
        this.topRadius = topRadius;
        this.bottomRadius = bottomRadius;

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        this.fillPaint = fillPaint;
        this.arrowPath = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // Nothing is drawn when both sizes are zero or below, which is the attributes' default of
        // 0.
        if (tipLength > 0.0F || tipDepth > 0.0F) {
            canvas.drawPath(this.arrowPath, this.fillPaint);
        }

    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        // The path is rebuilt only here. draw reuses it, so drawing before the first bounds change
        // paints an empty path.
        RectF rectF = new RectF(bounds);

        Path path = this.arrowPath;
        path.reset();

        // Top-left corner with optional rounding

        if (topRadius > 0.0F) {
            // Begins a new contour on the top-left arc, starting at 180 degrees and sweeping 90.
            // The following lineTo continues from the arc's end.
            path.arcTo(rectF.left,
                    rectF.top,
                    rectF.left + topRadius * 2,
                    rectF.top + topRadius * 2,
                    180.0f,
                    90.0f,
                    true);
        } else {
            path.moveTo(rectF.left, rectF.top);
        }

        // Top-right of arrow tip
        path.lineTo(rectF.left + tipLength, rectF.top);

        // Tip peak (right corner points)
        path.lineTo(rectF.left + tipLength + tipDepth, rectF.centerY());

        // Bottom-right of arrow tip
        path.lineTo(rectF.left + tipLength, rectF.bottom);

        path.lineTo(rectF.left + bottomRadius, rectF.bottom);

        // Bottom-left corner (sharp or rounded)
        if (bottomRadius > 0.0F) {
            // Sweeps from the bottom (90 degrees) to the left (180 degrees). With forceMoveTo
            // false it joins the bottom edge, and close then returns to the start.
            path.arcTo(rectF.left,
                    rectF.bottom - bottomRadius * 2,
                    rectF.left + bottomRadius * 2,
                    rectF.bottom,
                    90.0f, // Start angle
                    90.0f, // Sweep angle
                    false // Connect to the current point
            );
        } else {
            path.lineTo(rectF.left, rectF.bottom);
        }
        path.close();
    }
}
