/*
 * Inline image span that draws its drawable shifted by fixed offsets from the start of the run and
 * the top of the line, instead of using ImageSpan's own placement. The canvas state is saved
 * before the translation and restored afterwards, even if drawing throws.
 */
package app.ui.loading;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class OffsetImageSpan extends ImageSpan {
    private final float offsetX;
    private final float offsetY;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        float translateX = x + this.offsetX;
        // Measured from the line top. The baseline y and the bottom are not used.
        float translateY = top + this.offsetY;
        int saveCount = canvas.save();
        canvas.translate(translateX, translateY);
        try {
            getDrawable().draw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    public OffsetImageSpan(Drawable drawable, float offsetX, float offsetY, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 2 and 4 default offsetX and offsetY to 0.
        this(drawable, (defaultsMask & 2) != 0 ? 0.0f : offsetX, (defaultsMask & 4) != 0 ? 0.0f : offsetY);
    }

    public OffsetImageSpan(Drawable drawable, float offsetX, float offsetY) {
        super(drawable);
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
