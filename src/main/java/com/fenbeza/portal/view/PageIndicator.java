/*
 * Draws a centred row of dots in the bottom padding of a Slider, one per child, and turns a tap on
 * a dot into a showChild call. attachTo must run before drawDots or handleTouch, because it sets
 * the slider field, records the child count and current index, and subscribes to page changes.
 * Each page change updates selectedIndex and invalidates the slider's background so the dots are
 * redrawn.
 */
package com.fenbeza.portal.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;

import app.portal.builders.ColorResolver;
import app.util.DimensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PageIndicator {
    private Slider slider;
    /**
     * Taken from getChildCount in attachTo and not updated afterwards by this class.
     */
    private int count;
    private int selectedIndex;
    private final Paint selectedPaint;
    private final Paint unselectedPaint;
    private static final int dotSize;
    private static final int dotSpacing;

    public static final PageIndicator.Factory Factory = new PageIndicator.Factory((DefaultConstructorMarker)null);

    private final int computeStartX() {
        // Centres the row. Example: with dotSize 8 px and dotSpacing 4 px, five dots span 80 px,
        // so a 400 px slider gives 200 - 40 = 160. A width of 0 gives 0.
        return this.slider.getWidth() == 0 ? 0 : (this.slider.getWidth() / 2 - this.computeTotalWidth() / 2);
    }

    private final int computeTotalWidth() {
        // Each dot takes a cell of dotSize plus spacing on both sides; with no children, the width
        // of one cell is still returned.
        return this.count == 0 ? (dotSize + 2 * dotSpacing) :
            (dotSize + 2 * dotSpacing) * this.count;
    }

    private final void setSelectedIndex(int oldIndex, int newIndex) {
        this.selectedIndex = newIndex;
        this.refreshBackground();
    }

    /**
     * Makes sure a background drawable exists for invalidateSelf to act on; the transparent
     * ColorDrawable adds no visible colour.
     */
    private final void refreshBackground() {
        if (this.slider.getBackground() == null) {
            this.slider.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }

        this.slider.getBackground().invalidateSelf();
    }

    public final void drawDots(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (this.count != 0 && this.slider.getHeight() != 0) {
            int startX = this.computeStartX();
            // By precedence this is the height minus half the bottom padding, which is the middle
            // of the bottom padding band.
            int centerY = this.slider.getHeight() - this.slider.getPaddingBottom() / 2;
            int radius = dotSize / 2;
            int imax = this.count;
            for (int index = 0; index < imax; index++) {
                canvas.drawCircle((float)(startX + dotSpacing + radius), (float)centerY, (float)radius, index == this.selectedIndex ? this.selectedPaint : this.unselectedPaint);
                // Advances one full cell, so in the example above the dot centres fall at 168,
                // 184, 200, 216 and 232.
                startX += dotSpacing * 2 + dotSize;
            }
        }
    }

    public final boolean handleTouch(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Reacts only to ACTION_UP (1), so a cancelled gesture does not select.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        } else {
            int btnStartX = this.computeStartX();
            int btnListYY = this.slider.getHeight() - this.slider.getPaddingBottom();
            int btnStopX = this.computeStartX() + this.computeTotalWidth();
            int btnListYY2 = this.slider.getBottom();
            // The horizontal span is the dot row; the vertical span runs from the top of the
            // bottom padding to getBottom(), which is in the parent's coordinates.
            Rect buttonListBounds = new Rect(btnStartX, btnListYY, btnStopX, btnListYY2);
            if (!buttonListBounds.contains((int)event.getX(), (int)event.getY())) {
                return false;
            } else {
                // Works out the cell from the tap position: x = 190 in the example gives (190 -
                // 160) / 16 = 1.875, floored to 1. Rect.contains excludes the right edge, so the
                // index stays below count.
                int index = (int) (float) Math.floor((double) ((event.getX() - (float) buttonListBounds.left) / (float) (dotSize + 2 * dotSpacing)));
                if (index != this.selectedIndex) {
                    this.slider.showChild(index);
                }

                // A tap on the dot that is already selected is still consumed.
                return true;
            }
        }
    }

    public final void attachTo(Slider slider) {
        Intrinsics.checkNotNullParameter(slider, "slider");
        this.slider = slider;
        this.count = slider.getChildCount();
        this.selectedIndex = slider.getDisplayedChild();
        slider.setOnCurrentViewChanged(new PageIndicator.ItemChangedAdapter(this));
        this.refreshBackground();
    }

    static
    {
        dotSize = DimensionKt.dpToPxInt(8);
        dotSpacing = DimensionKt.dpToPxInt(4);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public PageIndicator() {
        Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
        selected.setColor(ColorResolver.INSTANCE.resolve("colButton"));
        this.selectedPaint = selected;
        Paint unselected = new Paint(Paint.ANTI_ALIAS_FLAG);
        ColorResolver resolver = ColorResolver.INSTANCE;
        // Keeps the RGB bits of the colour (mask 0xFFFFFF) and sets the alpha to 0x1E, about 12%
        // opacity.
        unselected.setColor(resolver.resolve("colPrimText") & 16777215 | 503316480);
        this.unselectedPaint = unselected;
    }

    static final class ItemChangedAdapter extends FunctionReferenceImpl implements Function2 {
        ItemChangedAdapter(Object receiver) {
            super(2, receiver, PageIndicator.class, "currentItemChanged", "currentItemChanged(II)V", 0);
        }

        @Override
        public Object invoke(Object first, Object second) {
            this.onChildChanged(((Number)first).intValue(), ((Number)second).intValue());
            return Unit.INSTANCE;
        }

        public final void onChildChanged(int p1, int p2) {
            ((PageIndicator)this.receiver).setSelectedIndex(p1, p2);
        }
    }
}
