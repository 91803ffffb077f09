/*
 * Builds a Matrix that mirrors a bitmap about its centre line, scaled by a ratio.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public abstract class MatrixKt {
    public static Matrix createFlipMatrix$default(Bitmap bitmap, boolean isHorizontal, float flipRatio, int i, Object obj) {
        // Bit 4 marks the ratio as omitted, which gives a plain mirror with ratio 1.
        if ((i & 4) != 0) {
            flipRatio = 1.0f;
        }
        return createFlipMatrix(bitmap, isHorizontal, flipRatio);
    }

    public static final Matrix createFlipMatrix(Bitmap bitmap, boolean isHorizontal, float flipRatio) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Matrix m = new Matrix();
        // When isHorizontal is true the bitmap flips top to bottom about y = height / 2; otherwise
        // it flips left to right about x = width / 2. Example: a 100 x 40 bitmap with isHorizontal
        // true gives preScale(1, -1, 0, 20), which maps y = 0 to y = 40.
        float scaleX = isHorizontal ? flipRatio : -flipRatio;
        float scaleY = isHorizontal ? -flipRatio : flipRatio;
        float pivotY = 0.0f;
        float pivotX = isHorizontal ? 0.0f : bitmap.getWidth() / 2.0f;
        if (isHorizontal) {
            pivotY = bitmap.getHeight() / 2.0f;
        }
        m.preScale(scaleX, scaleY, pivotX, pivotY);
        return m;
    }
}
