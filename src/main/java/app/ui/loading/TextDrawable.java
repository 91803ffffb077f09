/*
 * Draws one line of text inside its bounds, aligned left, centered or right, with capital letters
 * centered vertically. Setters change the paint and return this for chaining. setText, setTextSize
 * and bounds changes rerun updateMetrics, which caches the baseline offset and text width that
 * draw and getIntrinsicWidth read. The copy constructor duplicates the paints, text and cached
 * metrics, and mutate uses it.
 */
package app.ui.loading;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.ui.state.Fonts;

public class TextDrawable extends BaseDrawable {
    private Paint.Align align;
    /**
     * Distance from the bottom of the bounds up to the text baseline.
     */
    private int baselineOffset;
    private final TextPaint paint;
    private final Paint strokePaint;
    private String text;
    private ColorStateList textColors;
    /**
     * Pixel width of the text's measured bounds, used for alignment and as the intrinsic width.
     */
    private int textWidth;

    private final void updateMetrics() {
        // Empty text keeps the old baselineOffset and has a textWidth of 0; draw skips empty text.
        if (this.text.length() == 0) {
            this.textWidth = 0;
            return;
        }
        Rect rect = new Rect();
        Rect capBounds = new Rect();
        this.paint.getTextBounds("A", 0, 1, capBounds);
        // Example: bounds height 40 and an "A" 20 px tall with its bottom at 0 give (40-20)/2 - 0
        // = 10. The baseline then sits 10 px above the bottom, and the capital fills the middle 20
        // px.
        this.baselineOffset = ((getBounds().height() - capBounds.height()) / 2) - capBounds.bottom;
        TextPaint textPaint = this.paint;
        String str = this.text;
        textPaint.getTextBounds(str, 0, str.length(), rect);
        this.textWidth = rect.width();
        invalidateSelf();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        Intrinsics.checkNotNullParameter(state, "state");
        ColorStateList colorStateList = this.textColors;
        // Without a color state list, state changes leave the color alone and report no change.
        if (colorStateList == null) {
            return false;
        }
        Intrinsics.checkNotNull(colorStateList);
        // Falls back to the current paint color when the list has no entry for this state.
        setTextColor(colorStateList.getColorForState(getState(), this.paint.getColor()));
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public TextDrawable(Typeface typeface, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 passes a null typeface, which the main constructor replaces with the sans-serif
        // font.
        this((defaultsMask & 1) != 0 ? null : typeface);
    }

    public final TextDrawable setTextColor(int color) {
        this.paint.setColor(color);
        invalidateSelf();
        return this;
    }

    public final TextDrawable setShadow(float radius, float dx, float dy, int shadowColor) {
        // Changes only the paint; the cached width and baseline are not recomputed here.
        this.paint.setShadowLayer(radius, dx, dy, shadowColor);
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        super.onBoundsChange(bounds);
        updateMetrics();
    }

    public final TextDrawable setAlign(Paint.Align align) {
        Intrinsics.checkNotNullParameter(align, "align");
        this.align = align;
        invalidateSelf();
        return this;
    }

    public final TextDrawable setFakeBold(boolean fakeBold) {
        this.paint.setFakeBoldText(fakeBold);
        return this;
    }

    public final boolean hasNoText() {
        return this.text.length() == 0;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (hasNoText() || !isVisible()) {
            return;
        }
        // CENTER and RIGHT place the text using textWidth. Any other align, including LEFT, starts
        // at bounds.left.
        int left = this.align == Paint.Align.CENTER ? getBounds().centerX() - (this.textWidth / 2) : this.align == Paint.Align.RIGHT ? getBounds().right - this.textWidth : getBounds().left;
        // Example: bottom 100 with baselineOffset 10 draws the baseline at y 90.
        canvas.drawText(this.text, left, getBounds().bottom - this.baselineOffset, this.paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.textWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        // The text size is truncated to an int, so 14.6 gives 14.
        return (int) this.paint.getTextSize();
    }

    @Override
    public int getOpacity() {
        return -2;
    }

    @Override
    public TextDrawable mutate() {
        return new TextDrawable(this);
    }

    public TextDrawable setText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        updateMetrics();
        // updateMetrics returns early for empty text without invalidating, so this call makes sure
        // clearing the text still triggers a redraw.
        invalidateSelf();
        return this;
    }

    public TextDrawable setTextSize(float textSize) {
        this.paint.setTextSize(textSize);
        updateMetrics();
        return this;
    }

    public TextDrawable(TextDrawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.paint = new TextPaint();
        this.align = Paint.Align.LEFT;
        this.strokePaint = new Paint();
        this.paint.set(drawable.paint);
        this.textColors = drawable.textColors;
        this.baselineOffset = drawable.baselineOffset;
        this.textWidth = drawable.textWidth;
        this.text = drawable.text;
        this.align = drawable.align;
        this.strokePaint.set(drawable.strokePaint);
        // setBounds reruns updateMetrics through onBoundsChange when the bounds differ from this
        // new instance's, and setState can refresh the color through onStateChange.
        setBounds(drawable.getBounds());
        setState(drawable.getState());
    }

    public TextDrawable(Typeface typeface) {
        this.paint = new TextPaint();
        this.align = Paint.Align.LEFT;
        this.strokePaint = new Paint();
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // A null typeface falls back to the sans-serif font from Fonts.
        paint.setTypeface(typeface == null ? Fonts.Instance.getSansSerif() : typeface);
        Paint paint2 = this.strokePaint;
        paint2.setColor(-16711681);
        paint2.setStyle(Paint.Style.STROKE);
        // Dashed stroke, 5 px on and 5 px off.
        paint2.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f}, 0.0f));
        // Starts empty, so draw paints nothing until setText is called.
        this.text = "";
    }
}
