/*
 * Draws a fixed 3-by-4 keypad of TextButtonDrawable keys and reports taps as integer key values.
 * Labels and values share one row-major order, so a key's array index gives both its grid cell,
 * through pointAt, and the value sent to the click listener, with -1 for the dot and -2 for the
 * "<" key. Sizes and colours come from styled attributes at construction. onSizeChanged places
 * every key, onDraw paints them, and touch handling follows one pressed key from ACTION_DOWN to
 * ACTION_UP.
 */
package com.fenbeza.coreapp.view;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.drawable2.TextButtonDrawable;

import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.DimensionKt;
import app.util.GeometryUtils;

import app.bridge.ColorIds;
import app.bridge.StyleableIds;

@SuppressLint("ClickableViewAccessibility")
public final class NumpadView extends View {

    public static final Companion Companion = new Companion();

    private final int columns;
    private int buttonMargin;
    private int buttonRadius;
    private int buttonSize;
    @Nullable private Function1<? super Integer, Unit> keyClickListener;
    /**
     * Key that received the last ACTION_DOWN, or null when that press landed in a margin;
     * onRelease compares it with the key under ACTION_UP to decide whether the touch was a click.
     */
    private TextButtonDrawable pressedButton;
    private final int rows;
    private final Point backspacePosition;
    private final TextButtonDrawable[] buttons;
    private boolean dotDisabled;
    private final Point dotPosition;
    private final String[] labels;
    private int textSize;
    private final Integer[] values;

    /**
     * Creates a new instance of {@link NumpadView} class with the given attributes.
     * @param context the context in which view is inflated.
     * @param attrs the attributes to configure it.
     */
    public NumpadView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        columns = 3;
        rows = 4;

        labels = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "<" };
        values = new Integer[] {
            1, 2,  3,
            4, 5,  6,
            7, 8,  9,
           -1, 0, -2
        };

        // Grid cells are (column, row). The dot is at index 9, so pointAt(9) = (0, 3).
        // backspacePosition looks up value 0 at index 10, giving (1, 3). Both lookups need columns
        // to be assigned first.
        dotPosition = indexPoint(values, -1);
        backspacePosition = indexPoint(values, 0);

        setClickable(true);

        final var ta = context.obtainStyledAttributes(attrs, StyleableIds.NumpadView);

        textSize = ta.getDimensionPixelSize(StyleableIds.textSize,
            DimensionKt.dpToPxInt(18));
        buttonSize = ta.getDimensionPixelSize(StyleableIds.buttonSize,
            DimensionKt.dpToPxInt(35));
        buttonMargin = ta.getDimensionPixelSize(StyleableIds.buttonMargin,
            DimensionKt.dpToPxInt(4));
        buttonRadius = ta.getDimensionPixelSize(StyleableIds.buttonRadius,
            DimensionKt.dpToPxInt(2));

        final var labelColor = ta.getColor(StyleableIds.labelColor,
            ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.colorAccent));
        final var backgroundColor = ta.getColor(StyleableIds.backgroundColor,
            ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.colorBackground));
        final var borderColor = ta.getColor(StyleableIds.borderColor,
            ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.colorBorder));

        ta.recycle();

        buttons = Arrays.stream(labels)
            .map(label -> new TextButtonDrawable(
                context,
                buttonRadius,
                label,
                textSize,
                labelColor,
                backgroundColor,
                borderColor,
                // The disabled color is left at its default, the normal color.
                backgroundColor
            ))
            .toArray(TextButtonDrawable[]::new);

        for (TextButtonDrawable button : buttons) {
            // With this view as callback, state changes on a key can invalidate this view;
            // verifyDrawable accepts the keys for that.
            button.setCallback(this);
        }
    }

    /**
     * Returns the first key whose bounds contain the touch point, truncated to whole pixels.
     * Returns null when the point falls in a margin or only on keys with empty bounds.
     */
    @Nullable
    private TextButtonDrawable findButton(@NotNull MotionEvent e) {
        final var x = (int) e.getX();
        final var y = (int) e.getY();

        for (TextButtonDrawable button : buttons) {
            if (button.getBounds().contains(x, y)) {
                return button;
            }
        }

        return null;
    }

    /**
     * Maps a key back to its value through its index in buttons; for example, the "." key at index
     * 9 gives -1.
     */
    private int valueOfButton(@NotNull TextButtonDrawable button) {
        return values[ArraysKt.indexOf(buttons, button)];
    }

    /**
     * Left or top pixel edge of the cell at index: one margin before every cell plus the sizes of
     * earlier cells. With margin 4 and size 35, index 2 gives 4*3 + 35*2 = 82.
     */
    private int buttonOffset(int index) {
        return buttonMargin * (index + 1) + buttonSize * index;
    }

    private Point indexPoint(Object[] values, Object value) {
        return pointAt(ArraysKt.indexOf(values, value));
    }

    private void onPress(@NotNull MotionEvent e) {
        pressedButton = findButton(e);

        final var button = pressedButton;

        if (button != null) {
            button.setState(pressedState);
        }
    }

    private void onRelease(@NotNull MotionEvent e) {
        final var button = findButton(e);

        // A click counts only when ACTION_UP lands on the same key as ACTION_DOWN. Two null
        // lookups also compare equal, but nothing is reported then because pressedButton is null.
        // pressedButton stays set in this branch until the next ACTION_DOWN replaces it.
        if (Intrinsics.areEqual(button, pressedButton)) {

            final var pressedButton = this.pressedButton;

            if (pressedButton != null) {

                pressedButton.setState(enabledState);

                final var keyClickListener = this.keyClickListener;

                if (keyClickListener != null) {
                    keyClickListener.invoke(valueOfButton(pressedButton));
                }

            }

        } else {

            // A release anywhere else cancels the press: the key returns to its enabled state and
            // no value is sent.
            final var pressedButton = this.pressedButton;

            if (pressedButton != null) {
                pressedButton.setState(enabledState);
            }

            this.pressedButton = null;
        }
    }

    /**
     * Converts a row-major index to (column, row); with 3 columns, index 7 gives y = 2 and x = 7 -
     * 6 = 1.
     */
    private Point pointAt(int index) {
        final var y = index / columns;
        final var x = index - columns * y;
        return new Point(x, y);
    }

    /**
     * Three cells plus four margins: with margin 4 and size 35 this is 121 pixels.
     * getDesiredHeight does the same for four rows, which gives 160.
     */
    private int getDesiredWidth() {
        return buttonMargin * (columns + 1) + buttonSize * columns;
    }

    private Path buildButtonPath(int left, int top, int right, int bottom) {

        final var path = new Path();

        GeometryUtils.moveTo(path, left, top);
        GeometryUtils.lineTo(path, right, top);
        GeometryUtils.lineTo(path, right, bottom);
        GeometryUtils.lineTo(path, left, bottom);

        path.close();

        return path;
    }

    /**
     * Receives pointAt's x as row and its y as col, so row is the column index and col is the grid
     * row. While the dot is disabled, the dot key is skipped here and keeps whatever bounds it
     * already had.
     */
    private void layoutButton(TextButtonDrawable b, int row, int col) {
        if (dotDisabled && dotPosition.x == row && dotPosition.y == col) {
            return;
        }

        // With the dot hidden, the key at its neighbouring cell stretches over the free place
        final var i = (dotDisabled && backspacePosition.x == row && backspacePosition.y == col && col > 0)
            ? row - 1
            : row;

        // x0 may start one cell to the left while x1 stays at this cell's right edge. With margin
        // 4 and size 35, the cell at column 1 normally spans 43..78, and stretched it spans 4..78.
        final var x0 = buttonOffset(i);
        final var y0 = buttonOffset(col);
        final var x1 = buttonOffset(row) + buttonSize;
        final var y1 = y0 + buttonSize;

        final var p = buildButtonPath(x0, y0, x1, y1);

        b.setPath(p);
        b.setBounds(x0, y0, x1, y1);
    }

    public final int getButtonMargin() {
        return buttonMargin;
    }

    public final int getButtonRadius() {
        return buttonRadius;
    }

    public final int getButtonSize() {
        return buttonSize;
    }

    public final int getDesiredHeight() {
        return buttonMargin * (rows + 1) + buttonSize * rows;
    }

    @Nullable
    public final Function1<? super Integer, Unit> getOnKeyClick() {
        return keyClickListener;
    }

    public final int getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        for (TextButtonDrawable button : buttons) {
            button.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: the view always asks for its grid size, whatever the parent
        // allows.
        setMeasuredDimension(getDesiredWidth(), getDesiredHeight());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Bounds come from fixed offsets from the top-left corner, not from width or height, so
        // each key's place depends on its index alone.
        for (int i = 0, j = buttons.length; i < j; ++i) {
            final var point = pointAt(i);
            layoutButton(buttons[i], point.x, point.y);
        }
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are handled. Returning true for every event keeps the
        // rest of the gesture coming to this view.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                onPress(event);
                break;

            case MotionEvent.ACTION_UP:
                onRelease(event);
                break;
        }
        return true;
    }

    /**
     * This setter and the others below only store the value. Margin and size reach the keys at the
     * next onSizeChanged, while radius and text size are handed to the keys only in the
     * constructor.
     */
    public final void setButtonMargin(int value) {
        buttonMargin = value;
    }

    public final void setButtonRadius(int value) {
        buttonRadius = value;
    }

    public final void setButtonSize(int value) {
        buttonSize = value;
    }

    /**
     * Only the flag is stored; the dot is hidden and its neighbour stretched the next time
     * onSizeChanged lays the keys out.
     */
    public final void setDotDisabled(boolean value) {
        dotDisabled = value;
    }

    public final void setOnKeyClick(@Nullable Function1<? super Integer, Unit> value) {
        keyClickListener = value;
    }

    public final void setTextSize(int value) {
        textSize = value;
    }

    @Override
    protected boolean verifyDrawable(@NotNull Drawable who) {
        return ArraysKt.contains(buttons, who) || super.verifyDrawable(who);
    }

    private static final int[] enabledState = new int[] { android.R.attr.state_enabled };
    private static final int[] pressedState = new int[] { android.R.attr.state_pressed };

    public static final class Companion {

        private Companion() {
        }
    }
}
