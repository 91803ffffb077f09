/*
 * Shows the doubling cube as a centered number label with an icon that is drawn only while
 * doubling is not available. The view always measures to the intrinsic size of the background set
 * in its layout attributes. onSizeChanged lays out the label strip and places the icon, and
 * setCube updates the text and icon visibility, then redraws.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.bridge.DrawableIds;
import app.ui.loading.TextDrawable;
import app.zalnovio.DoublingState;
import res.DimenIds;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import app.util.ResourcesKt;

public final class DoubleDieView extends View {
    private final Drawable background;
    private final TextDrawable label;
    private final Drawable cubeBackground;
    private DoublingState cube;

    public DoubleDieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = getBackground();
        // A background from the layout is required, because onMeasure takes the view size from it;
        // without one, construction throws.
        if (background == null) throw new IllegalStateException();
        else this.background = background;
        TextDrawable text = new TextDrawable(null, 1, null);
        text.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.doubleDieTextSize));
        text.setAlign(Paint.Align.CENTER);
        this.label = text;
        Drawable cubeBackground = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableIds.doubleDieIcon);
        int side = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(getResources()), DimenIds.doubleDieIconSize);
        cubeBackground.setBounds(new Rect(0, 0, side, side));
        // The color -1 is opaque white, and SRC_ATOP paints it over the icon's own pixels, so the
        // icon shows as a white silhouette.
        cubeBackground.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
        this.cubeBackground = cubeBackground;
        // Starts in the disabled state until setCube is called.
        this.cube = DoublingState.Companion.getDisabled();
    }

    public final DoublingState getCube() {
        return this.cube;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.label.draw(canvas);
        if (this.cubeBackground.isVisible()) this.cubeBackground.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the parent cannot resize this view.
        setMeasuredDimension(this.background.getIntrinsicWidth(), this.background.getIntrinsicHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int labelHeight = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(getContext().getResources()), DimenIds.doubleDieLabelHeight);
        this.label.setBounds(new Rect(0, 0, w, labelHeight));
        int cubeSize = this.cubeBackground.getBounds().width();
        // Example: w 100, labelHeight 60 and icon size 24 give left = 76 − 20 = 56 and top 36. The
        // icon's bottom edge therefore lines up with the bottom of the label strip.
        int left = (w - cubeSize) - ((w - labelHeight) / 2);
        this.cubeBackground.getBounds().offsetTo(left, labelHeight - cubeSize);
    }

    public final void setCube(DoublingState value) {
        this.cube = value;
        // Any maximum below 2 shows "64"; otherwise the maximum itself is shown.
        this.label.setText(value.getMaxDoublings() < 2 ? "64" : String.valueOf(value.getMaxDoublings()));
        // The icon is visible exactly when doubling is not available.
        this.cubeBackground.setVisible(!value.isAvailable(), false);
        invalidate();
    }
}
