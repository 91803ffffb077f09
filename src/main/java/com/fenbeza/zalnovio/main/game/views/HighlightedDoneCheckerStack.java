/*
 * Outlines a done-checker stack with a stroked rectangle. For CAN_DROP the stroke is a gradient
 * fading upward into the highlight color; for DROPZONE it is a solid highlight color. The outline
 * is drawn before the children, so the checkers sit on top of it. onSizeChanged rebuilds the
 * outline path and the gradient shader for the new size, and onHighlightChanged only requests a
 * redraw.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import res.ColorRes;
import res.DimenIds;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;

public final class HighlightedDoneCheckerStack extends DoneCheckerStack {
    private final boolean touchable;
    private final int highlightColor;
    private final Path outlinePath;
    /**
     * Takes its color from the shader set in onSizeChanged. Before the first size change it
     * strokes with Paint's default black.
     */
    private final Paint canDropPaint;
    private final Paint dropzonePaint;

    public HighlightedDoneCheckerStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchable = true;
        this.highlightColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.doneStackHighlight);
        this.outlinePath = new Path();
        Paint canDropStroke = new Paint();
        canDropStroke.setStyle(Paint.Style.STROKE);
        canDropStroke.setStrokeWidth(getResources().getDimension(DimenIds.doneStackStrokeWidth));
        this.canDropPaint = canDropStroke;
        Paint dropzoneStroke = new Paint();
        dropzoneStroke.setStyle(Paint.Style.STROKE);
        dropzoneStroke.setStrokeWidth(getResources().getDimension(DimenIds.doneStackStrokeWidth));
        dropzoneStroke.setColor(this.highlightColor);
        this.dropzonePaint = dropzoneStroke;
    }

    @Override
    public void draw(Canvas canvas) {
        switch (getHighlight()) {
            case CAN_DROP:
                canvas.drawPath(this.outlinePath, this.canDropPaint);
                break;
            case DROPZONE:
                canvas.drawPath(this.outlinePath, this.dropzonePaint);
                break;
            default:
                break;
        }
        super.draw(canvas);
    }

    @Override
    public boolean isHighlightEnabled() {
        return this.touchable;
    }

    @Override
    public void onHighlightChanged(CheckerStackView.Highlight highlight) {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Clears the skip-draw flag so the overridden draw is called.
        setWillNotDraw(false);
        // The reset keeps repeated size changes from stacking several rectangles in one path.
        this.outlinePath.reset();
        // A stroke is centered on the path, so half of its width falls outside the view bounds and
        // is clipped.
        this.outlinePath.addRect(new RectF(new Rect(0, 0, width, height)), Path.Direction.CW);
        // Fades from transparent at the bottom to the highlight color at the top
        this.canDropPaint.setShader(new LinearGradient(0.0f, (float) height, 0.0f, 0.0f, 0, this.highlightColor, Shader.TileMode.CLAMP));
    }
}
