/*
 * Fills up to three shapes that together tile the bounds: a triangle in the top-left corner, a
 * slanted middle band, and a triangle in the bottom-right corner, each in its own color. A shape
 * exists only if its color was non-zero at construction, because only then is its Path allocated,
 * and setColors and draw skip absent shapes. Paths are rebuilt from the bounds and the two widths
 * on onBoundsChange and setWidths. mutate and the constant state hand out copies with their own
 * paths and paints.
 */
package app.drawable2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.ui.loading.BaseDrawable;

public final class SplitTriangleDrawable extends BaseDrawable {
    private final SplitState constantState = new SplitState();
    private final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Length of the left triangle's top edge, which is also where the middle band's top edge
     * starts.
     */
    private int leftWidth;
    private Path leftPath;
    private Path middlePath;
    private Path rightPath;
    /**
     * How far the right triangle's bottom edge reaches in from the right, which is also where the
     * middle band's bottom edge ends.
     */
    private int rightWidth;

    public SplitTriangleDrawable(int leftColor, int middleColor, int rightColor, int leftWidth, int rightWidth) {
        this.leftWidth = leftWidth;
        this.rightWidth = rightWidth;
        // A zero color leaves the path null, so that shape is never drawn and later recoloring
        // cannot bring it back.
        if (leftColor != 0) {
            this.leftPath = new Path();
            this.leftPaint.setColor(leftColor);
        }
        if (middleColor != 0) {
            this.middlePath = new Path();
            this.middlePaint.setColor(middleColor);
        }
        if (rightColor != 0) {
            this.rightPath = new Path();
            this.rightPaint.setColor(rightColor);
        }
    }

    /**
     * Middle-only form: both corner triangles are absent, but the same width still slants the
     * band's left and right sides.
     */
    public SplitTriangleDrawable(int middleColor, int width) {
        this(0, middleColor, 0, width, width);
    }

    /**
     * Colors and paths are copied into this drawable's own paints and paths, so each drawable
     * rebuilds its bounds independently.
     */
    private SplitTriangleDrawable(SplitTriangleDrawable source) {
        this.leftPath = source.leftPath != null ? new Path(source.leftPath) : null;
        this.leftPaint.setColor(source.leftPaint.getColor());
        this.middlePaint.setColor(source.middlePaint.getColor());
        this.middlePath = source.middlePath != null ? new Path(source.middlePath) : null;
        this.rightPath = source.rightPath != null ? new Path(source.rightPath) : null;
        this.rightPaint.setColor(source.rightPaint.getColor());
        this.leftWidth = source.leftWidth;
        this.rightWidth = source.rightWidth;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePaths();
    }

    // left triangle, middle trapezoid and right triangle sharing the bounds
    private final void updatePaths() {
        // Example with bounds 0,0,100,40 and both widths 10: left is (0,0),(10,0),(0,40); middle
        // is (10,0),(100,0),(90,40),(0,40); right is (100,0),(90,40),(100,40).
        float l = getBounds().left;
        float t = getBounds().top;
        float r = getBounds().right;
        float b = getBounds().bottom;
        Path leftPath = this.leftPath;
        if (leftPath != null) {
            leftPath.reset();
            leftPath.moveTo(l, t);
            leftPath.lineTo(l + ((float) this.leftWidth), t);
            leftPath.lineTo(l, b);
            leftPath.close();
        }
        Path middlePath = this.middlePath;
        if (middlePath != null) {
            middlePath.reset();
            // Turning a zero width into null and then back into 0.0f gives the same offset as
            // using leftWidth directly.
            Integer tmp = this.leftWidth;
            if (tmp.intValue() == 0) {
                tmp = null;
            }
            middlePath.moveTo((tmp != null ? (float) tmp.intValue() : 0.0f) + l, t);
            middlePath.lineTo(r, t);
            Integer tmp2 = this.rightWidth;
            if (tmp2.intValue() == 0) {
                tmp2 = null;
            }
            middlePath.lineTo(r - (tmp2 != null ? (float) tmp2.intValue() : 0.0f), b);
            middlePath.lineTo(l, b);
            middlePath.close();
        }
        Path rightPath = this.rightPath;
        if (rightPath != null) {
            rightPath.reset();
            rightPath.moveTo(r, t);
            rightPath.lineTo(r - ((float) this.rightWidth), b);
            rightPath.lineTo(r, b);
            rightPath.close();
        }
    }

    @Override
    public SplitState getConstantState() {
        return this.constantState;
    }

    /**
     * Paths are rebuilt against the current bounds, so new widths take effect without waiting for
     * a bounds change.
     */
    public final void setWidths(int leftWidth, int rightWidth) {
        this.leftWidth = leftWidth;
        this.rightWidth = rightWidth;
        updatePaths();
    }

    // default arguments: bit 0 of mask clears the left color, bit 2 the right color
    public static void setColors$default(SplitTriangleDrawable drawable, int left, int middle, int right, int mask, Object marker) {
        // With mask 5, left and right both become 0 and only middle keeps the caller's value. Bit
        // 1 is not consulted.
        if ((mask & 1) != 0) {
            left = 0;
        }
        if ((mask & 4) != 0) {
            right = 0;
        }
        drawable.setColors(left, middle, right);
    }

    /**
     * Colors for shapes that were never created are ignored.
     */
    public final void setColors(int left, int middle, int right) {
        if (this.leftPath != null) {
            this.leftPaint.setColor(left);
        }
        if (this.middlePath != null) {
            this.middlePaint.setColor(middle);
        }
        if (this.rightPath != null) {
            this.rightPaint.setColor(right);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Painted left, middle, right, so where antialiased edges overlap, a later shape covers an
        // earlier one.
        Path leftPath = this.leftPath;
        if (leftPath != null) {
            canvas.drawPath(leftPath, this.leftPaint);
        }
        Path middlePath = this.middlePath;
        if (middlePath != null) {
            canvas.drawPath(middlePath, this.middlePaint);
        }
        Path rightPath = this.rightPath;
        if (rightPath != null) {
            canvas.drawPath(rightPath, this.rightPaint);
        }
    }

    @Override
    public int getOpacity() {
        // -2 is PixelFormat.TRANSPARENT.
        return -2;
    }

    @Override
    public Drawable mutate() {
        // Returns a fresh copy rather than this instance, so later changes to the result leave
        // this drawable unchanged.
        return new SplitTriangleDrawable(this);
    }

    /**
     * Inner class, so each state is tied to the drawable that created it and copies that
     * drawable's current paths, paints and widths.
     */
    public final class SplitState extends Drawable.ConstantState {
        public SplitState() {
        }

        @Override
        public Drawable newDrawable() {
            // Built from the owning instance, copying its paths.
            return new SplitTriangleDrawable(SplitTriangleDrawable.this);
        }

        @Override
        public int getChangingConfigurations() {
            // Reports that no configuration changes affect this drawable.
            return 0;
        }
    }
}
