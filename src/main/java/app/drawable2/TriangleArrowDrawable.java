/*
 * Draws a filled triangle pointing left: its base lies on the right edge and its apex sits inside
 * that edge, centered vertically. The path is rebuilt from the bounds on every onBoundsChange.
 * mutate and the constant state both return copies with their own Path and Paint.
 */
package app.drawable2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.ui.loading.BaseDrawable;

public final class TriangleArrowDrawable extends BaseDrawable {
    private final ArrowState constantState = new ArrowState();
    private Path path = new Path();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TriangleArrowDrawable(int color) {
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The copy gets its own Path and Paint, copied from the source, so rebuilding or recoloring
     * one does not affect the other.
     */
    private TriangleArrowDrawable(TriangleArrowDrawable source) {
        this.path = new Path(source.path);
        this.paint = new Paint(source.paint);
    }

    // left-pointing triangle at the right edge, vertically centered
    private final void updatePath() {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // Example with bounds 130 wide and 48 high: indent 10, height 24, top 12, bottom 36, so
        // the base runs from (130,12) to (130,36) and the apex is at (120,24).
        int indent = w / 13;
        // The triangle's height is 2.4 times its depth, truncated to an int.
        int height = (int) (((float) indent) * 2.4f);
        int top = (h - height) / 2;
        int bottom = (h + height) / 2;
        this.path.reset();
        this.path.moveTo((float) bounds.width(), (float) top);
        this.path.lineTo((float) (bounds.width() - indent), (float) (bounds.height() / 2));
        this.path.lineTo((float) bounds.width(), (float) bottom);
        this.path.close();
    }

    @Override
    public TriangleArrowDrawable mutate() {
        return new TriangleArrowDrawable(this);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.constantState;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePath();
    }

    private final class ArrowState extends Drawable.ConstantState {
        public ArrowState() {
        }

        @Override
        public TriangleArrowDrawable newDrawable() {
            // Copies the owning instance, since ArrowState is an inner class bound to it.
            return new TriangleArrowDrawable(TriangleArrowDrawable.this);
        }

        @Override
        public int getChangingConfigurations() {
            // Reports that no configuration changes affect this drawable.
            return 0;
        }
    }
}
