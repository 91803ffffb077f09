/*
 * Draws a vertical seek bar: a track centred horizontally and inset top and bottom, filled from
 * the bottom up to position out of capacity, with a round knob at the top of the fill.
 * onSizeChanged computes the track and touch rectangles, and updateLayout turns position into
 * fill, empty and knob geometry. Touch events map the finger's height back to a position that is
 * clamped, stored and reported to the listener.
 */
package com.fenbeza.coreapp.view;

import kotlin.jvm.functions.Function1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.DimensionKt;

import app.bridge.ColorIds;
import app.bridge.StyleableIds;

@SuppressLint("ClickableViewAccessibility")
public final class SeekBarView extends View {

    private final int backgroundColor;
    private int capacity;
    private float circleRadius;
    private final Rect emptyRect;
    private final Paint fillPaint;
    private final Rect fillRect;
    private final Paint knobPaint;
    private final PointF knobCenter;
    private int lineWidth;
    private int trackWidth;
    private int position;
    @Nullable private Function1 positionListener;
    private final Paint trackPaint;
    private final Rect trackRect;
    private final RectF touchArea;

    /**
     * Creates a new instance of {@link SeekBarView} class with the given attributes.
     * @param context the context in which view is inflated.
     * @param attrs the attributes to configure it.
     */
    public SeekBarView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        backgroundColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.colorBackground);

        trackRect = new Rect();
        touchArea = new RectF();
        fillRect = new Rect();
        emptyRect = new Rect();
        knobCenter = new PointF();

        fillPaint = new Paint();
        trackPaint = new Paint();
        knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        capacity = 100;

        final var ta = context.obtainStyledAttributes(attrs, StyleableIds.SeekBarView);

        // lineWidth holds the linePadding attribute, used as the inset above and below the track;
        lineWidth = ta.getDimensionPixelSize(StyleableIds.linePadding,
            DimensionKt.dpToPxInt(12));
        // trackWidth holds the lineWidth attribute, the track's thickness. getLinePadding returns
        // lineWidth and getLineWidth returns trackWidth, so the getters match the attribute names
        // rather than the field names.
        trackWidth = ta.getDimensionPixelSize(StyleableIds.lineWidth,
            DimensionKt.dpToPxInt(2));
        circleRadius = ta.getDimensionPixelOffset(StyleableIds.circleRadius,
            DimensionKt.dpToPxInt(6));

        fillPaint.setColor(ta.getColor(StyleableIds.fillColor,
            ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.colorAccent)));
        trackPaint.setColor(ta.getColor(StyleableIds.trackColor,
            ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.colorTrack)));
        knobPaint.setColor(ta.getColor(StyleableIds.knobColor,
            ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.colorKnob)));

        ta.recycle();
    }

    /**
     * setPosition runs first, so an out-of-range value throws before the listener sees it. The
     * listener is invoked even when the position did not change.
     */
    private void setPositionAndNotify(int value) {
        setPosition(value);

        final var listener = positionListener;

        if (listener != null) {
            listener.invoke(value);
        }
    }

    /**
     * Compares the float with int bounds and truncates toward zero inside them: 42.7 gives 42, -3
     * gives 0, and 130 with capacity 100 gives 100.
     */
    private int clamp(float value, int minimum, int maximum) {
        if (value < minimum) {
            return minimum;
        }

        if (value > maximum) {
            return maximum;
        }

        return (int) value;
    }

    /**
     * A drag starts only inside touchArea; later ACTION_MOVE events reach onDrag without this
     * check.
     */
    private void onDown(@NotNull MotionEvent e) {
        if (touchArea.contains(e.getX(), e.getY())) {
            onDrag(e);
        }
    }

    private void onDrag(@NotNull MotionEvent e) {
        // Scales the distance above the touch area's bottom to capacity. With the area at 12..188
        // (height 176) and capacity 100, y = 100 gives 88 * 100 / 176 = 50.
        final var rawPosition = (touchArea.bottom - e.getY()) * capacity / touchArea.height();
        setPositionAndNotify(clamp(rawPosition, 0, capacity));
    }

    private void updateLayout() {
        // Uses integer arithmetic, so capacity must not be 0. With the track at 12..188, position
        // 50 and capacity 100, 176 * 50 / 100 = 88, so top = 100: the fill covers 100..188, the
        // empty part covers 12..100, and the knob centre sits at y 100.
        final var top = trackRect.bottom - trackRect.height() * position / capacity;
        fillRect.set(trackRect.left, top, trackRect.right, trackRect.bottom);
        emptyRect.set(trackRect.left, trackRect.top, trackRect.right, top);
        knobCenter.set(trackRect.centerX(), top);
        invalidate();
    }

    public final int getCapacity() {
        return capacity;
    }

    public final float getCircleRadius() {
        return circleRadius;
    }

    public final int getLinePadding() {
        return lineWidth;
    }

    public final int getLineWidth() {
        return trackWidth;
    }

    public final int getPosition() {
        return position;
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn while the view is not VISIBLE, and the plain background colour is
        // painted only when no background drawable is set.
        if (getVisibility() != VISIBLE) {
            return;
        }

        if (getBackground() == null)
            canvas.drawColor(backgroundColor);

        canvas.drawRect(fillRect, fillPaint);
        canvas.drawRect(emptyRect, trackPaint);
        canvas.drawCircle(knobCenter.x, knobCenter.y, circleRadius, knobPaint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // touchArea spans the same vertical range as the track and is as wide as the knob, so
        // touch mapping and updateLayout use the same scale.
        final var centerX = width / 2;

        trackRect.left = centerX - trackWidth / 2;
        trackRect.top = lineWidth;
        trackRect.right = trackRect.left + trackWidth;
        trackRect.bottom = height - lineWidth;

        touchArea.left = centerX - circleRadius;
        touchArea.top = lineWidth;
        touchArea.right = centerX + circleRadius;
        touchArea.bottom = trackRect.bottom;

        updateLayout();
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // ACTION_UP is not handled. Returning true for every event keeps the whole gesture coming
        // to this view.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                onDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                onDrag(event);
                break;
        }

        return true;
    }

    /**
     * A position above 0 is re-applied: this throws if it now exceeds capacity, and otherwise
     * reports it to the listener. updateLayout is called directly because setPosition skips it for
     * an unchanged value. A position of 0 draws the same at any capacity.
     */
    public final void setCapacity(int value) {
        capacity = value;

        if (position > 0) {
            setPositionAndNotify(position);
            updateLayout();
        }
    }

    /**
     * This setter and the next two only store the value; the rectangles pick it up at the next
     * onSizeChanged, and the radius is also read on every draw.
     */
    public final void setCircleRadius(float value) {
        circleRadius = value;
    }

    public final void setLinePadding(int value) {
        lineWidth = value;
    }

    public final void setLineWidth(int value) {
        trackWidth = value;
    }

    public final void setOnPositionChangedListener(@NotNull Function1 listener) {
        positionListener = listener;
    }

    public final void setPosition(int value) {
        // Values outside 0..capacity throw IllegalArgumentException, and the layout is redone only
        // when the value changes.
        if (!(value >= 0 && value <= capacity)) {
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            final var prevPosition = position;

            position = value;

            if (prevPosition != value) {
                updateLayout();
            }

        }
    }
}
