/*
 * Builds one board bitmap from five tile bitmaps by drawing them side by side into a new ARGB_8888
 * bitmap. The left half is drawn partly through flip matrices and the right half is drawn plainly.
 * Implementers call Helper.compose through their own composeBoard. From that call on, the helper
 * owns the input tiles and recycles all five before it returns the result.
 */
package board.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.util.MatrixKt;
import kotlin.jvm.internal.Intrinsics;

public interface BoardComposer {

    public static abstract class Helper {

        public static Bitmap compose(BoardComposer thisComposer, Bitmap bottom, Bitmap edge, Bitmap field, Bitmap mid, Bitmap top) {
            Intrinsics.checkNotNullParameter(bottom, "bottom");
            Intrinsics.checkNotNullParameter(edge, "edge");
            Intrinsics.checkNotNullParameter(field, "field");
            Intrinsics.checkNotNullParameter(mid, "mid");
            Intrinsics.checkNotNullParameter(top, "top");
            // Width reserves edge, field and mid twice, once for each half: edge 40, field 200 and
            // mid 20 give 520. Height comes from edge alone.
            int width = (edge.getWidth() + field.getWidth() + mid.getWidth()) * 2;
            int height = edge.getHeight();
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            // left half: flipped edge, then top, field and bottom stacked in one column
            canvas.drawBitmap(edge, MatrixKt.createFlipMatrix$default(edge, false, 0.0F, 4, null), null);
            float left = (float) edge.getWidth();
            canvas.drawBitmap(top, left, 0.0F, null);
            canvas.drawBitmap(field, left, (float) top.getHeight(), null);
            canvas.drawBitmap(bottom, left, (float) (canvas.getHeight() - bottom.getHeight()), null);
            int x = edge.getWidth();
            // Columns advance by top's width. With top as wide as field and the numbers above, the
            // first mid lands at x 240.
            x += top.getWidth();
            int savePoint = canvas.save();
            float midLeft = (float) x;
            // The mid matrix is built for a bitmap at the origin, so the canvas is shifted to the
            // mid slot first. restoreToCount in finally removes the shift even if drawing throws,
            // so later absolute coordinates stay correct.
            canvas.translate(midLeft, 0.0F);

            try {
                canvas.drawBitmap(mid, MatrixKt.createFlipMatrix$default(mid, false, 0.0F, 4, null), null);
            } finally {
                canvas.restoreToCount(savePoint);
            }

            // right half: unflipped mid, column, edge
            x += mid.getWidth();
            canvas.drawBitmap(mid, (float) x, 0.0F, null);
            x += mid.getWidth();
            canvas.drawBitmap(top, (float) x, 0.0F, null);
            canvas.drawBitmap(field, (float) x, (float) top.getHeight(), null);
            canvas.drawBitmap(bottom, (float) x, (float) (canvas.getHeight() - bottom.getHeight()), null);
            x += top.getWidth();
            canvas.drawBitmap(edge, (float) x, 0.0F, null);
            // After this loop only the returned bitmap is valid, so callers must not draw or reuse
            // the inputs.
            Bitmap[] bitmapsToRecycle = new Bitmap[]{top, mid, bottom, field, edge};

            for (int index = 0; index < bitmapsToRecycle.length; ++index) {
                bitmapsToRecycle[index].recycle();
            }

            return resultBitmap;
        }
    }
}
