/*
 * Draws a fixed background image with a spinner image rotated on top of it, both centered in the
 * bounds. The rotation property drives the animation: each set stores the angle and invalidates,
 * and draw rotates only the spinner around the bounds center. onBoundsChange places both layers at
 * their intrinsic sizes, or shrinks them together when the bounds are smaller than the spinner.
 */
package app.ui.loading;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import com.fenbeza.views.DrawableIds;

public final class SpinnerDrawable extends BaseDrawable {
    private float rotation;
    private final Drawable background;
    private final Drawable spinner;

    public final float getRotation() {
        return this.rotation;
    }

    public final void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        // The intrinsic size comes from the spinner alone, not from the background.
        return this.spinner.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.spinner.getIntrinsicWidth();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        int width = right - left;
        int height = bottom - top;
        if (width < this.spinner.getIntrinsicWidth() || height < this.spinner.getIntrinsicHeight()) {
            // Too small for the intrinsic size: scale both layers down around the center
            float scale = (float) Math.min(width, height) / this.spinner.getIntrinsicWidth();
            float backgroundWidth = this.background.getIntrinsicWidth() * scale;
            float backgroundHeight = this.background.getIntrinsicHeight() * scale;
            float spinnerWidth = this.spinner.getIntrinsicWidth() * scale;
            float spinnerHeight = this.spinner.getIntrinsicHeight() * scale;
            int centerX = (left + right) / 2;
            int centerY = (top + bottom) / 2;
            this.background.setBounds((int) (centerX - (backgroundWidth / 2)), (int) (centerY - (backgroundHeight / 2)), (int) (centerX + (backgroundWidth / 2)), (int) (centerY + (backgroundHeight / 2)));
            this.spinner.setBounds((int) (centerX - (spinnerWidth / 2)), (int) (centerY - (spinnerHeight / 2)), (int) (centerX + (spinnerWidth / 2)), (int) (centerY + (spinnerHeight / 2)));
            return;
        }
        // Otherwise each layer keeps its intrinsic size, centered. Example: width 50 and an
        // intrinsic width of 48 place a layer from left + 1 to left + 49.
        this.background.setBounds(((width - this.background.getIntrinsicWidth()) / 2) + left, ((height - this.background.getIntrinsicHeight()) / 2) + top, left + ((this.background.getIntrinsicWidth() + width) / 2), top + ((this.background.getIntrinsicHeight() + height) / 2));
        this.spinner.setBounds(((width - this.spinner.getIntrinsicWidth()) / 2) + left, ((height - this.spinner.getIntrinsicHeight()) / 2) + top, left + ((this.spinner.getIntrinsicWidth() + width) / 2), top + ((this.spinner.getIntrinsicHeight() + height) / 2));
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The background is drawn before the save, so it never rotates.
        this.background.draw(canvas);
        int saveCount = canvas.save();
        // The pivot is the bounds center, which is also the spinner's center after onBoundsChange.
        canvas.rotate(this.rotation, getBounds().centerX(), getBounds().centerY());
        try {
            this.spinner.draw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public int getOpacity() {
        return -2;
    }

    public SpinnerDrawable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The background is mutated so that later changes to it stay with this instance. The
        // spinner is used as returned.
        Drawable mutate = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableIds.spinnerBackground).mutate();
        Intrinsics.checkNotNullExpressionValue(mutate, "mutate(...)");
        this.background = mutate;
        this.spinner = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableIds.spinner);
    }
}
