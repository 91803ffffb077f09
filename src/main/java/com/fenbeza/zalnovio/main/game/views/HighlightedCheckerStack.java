/*
 * A checker stack that paints highlight bitmaps taken from the board skin. A dropzone image goes
 * behind the checkers, and a can-drop or can-move marker goes over them, centered in the top or
 * bottom padding according to a gravity attribute. setBoardResources loads the bitmaps,
 * onSizeChanged turns them into target rectangles, and draw chooses among them by the current
 * highlight. The rectangles are computed only when the size changes. Bitmaps supplied after the
 * last size change therefore draw into empty rectangles until the next size change.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import board.render.Skin;
import res.Styleable;
import app.util.ContextBitmapKt;
import app.util.ContextExtensionsKt;

public class HighlightedCheckerStack extends CheckerStackView {
    /**
     * Always true, and isHighlightEnabled returns it, so highlighting stays on for every instance.
     */
    private final boolean touchable;
    /**
     * Gravity value from the layout: 48 is Gravity.TOP and 80 is Gravity.BOTTOM. The default 0,
     * like any other value, gives the markers an empty rectangle.
     */
    private final int stackGravity;

    private Bitmap canMoveBitmap;
    private Bitmap canDropBitmap;
    private Bitmap dropzoneBitmap;

    private Rect canMoveRect = new Rect();
    private Rect canDropRect = new Rect();
    private Rect dropzoneRect = new Rect();

    public HighlightedCheckerStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchable = true;
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.HighlightedCheckerStack);
        this.stackGravity = a.getInt(Styleable.HighlightedCheckerStack_gravity, 0);
        a.recycle();
        LayoutTransition transitions = new LayoutTransition();
        // Types 2 and 3 are APPEARING and DISAPPEARING. Checkers added or removed from this stack
        // are not animated, while the change animations for the remaining children stay on.
        transitions.disableTransitionType(2);
        transitions.disableTransitionType(3);
        setLayoutTransition(transitions);
    }

    private final void drawHighlight(Canvas canvas, Bitmap bitmap, Rect bRect) {
        // Nothing is drawn until setBoardResources has supplied this bitmap.
        if (bitmap == null) return;
        // Gravity.TOP: the highlight is drawn upside down
        if (this.stackGravity == 48) {
            float centerX = bRect.exactCenterX();
            float centerY = bRect.exactCenterY();
            // restoreToCount in finally ensures the rotation never leaks into the drawing that
            // follows.
            int save = canvas.save();
            canvas.rotate(180.0f, centerX, centerY);
            try {
                canvas.drawBitmap(bitmap, null, bRect, null);
            } finally {
                canvas.restoreToCount(save);
            }
        } else {
            canvas.drawBitmap(bitmap, null, bRect, null);
        }
    }

    // Centers the bitmap horizontally inside the top (48) or bottom (80) padding.
    private final Rect createHighlightRect(Bitmap bitmap, int viewWidth, int viewHeight) {
        // Example for gravity 48: a 40×20 bitmap, width 100 and top padding 30 give Rect(30, 5,
        // 70, 25), centered at x 50 and y 15.
        int bitmapHalfWidth = bitmap.getWidth() / 2;
        int bitmapHalfHeight = bitmap.getHeight() / 2;
        int gravity = this.stackGravity;
        if (gravity == 48) {
            int centerX = viewWidth / 2;
            return new Rect(centerX - bitmapHalfWidth, (getPaddingTop() / 2) - bitmapHalfHeight, centerX + bitmapHalfWidth, (getPaddingTop() / 2) + bitmapHalfHeight);
        } else if (gravity != 80) {
            return new Rect();
        } else {
            int centerX = viewWidth / 2;
            return new Rect(centerX - bitmapHalfWidth, (viewHeight - (getPaddingBottom() / 2)) - bitmapHalfHeight, centerX + bitmapHalfWidth, (viewHeight - (getPaddingBottom() / 2)) + bitmapHalfHeight);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The dropzone is drawn before super.draw, so the checkers paint over it.
        if (getHighlight() == CheckerStackView.Highlight.DROPZONE) {
            drawHighlight(canvas, this.dropzoneBitmap, this.dropzoneRect);
        }
        super.draw(canvas);
        // DROPZONE also shows the can-drop marker on top of the checkers.
        switch (getHighlight()) {
            case CAN_DROP:
            case DROPZONE:
                drawHighlight(canvas, this.canDropBitmap, this.canDropRect);
                return;
            case CAN_MOVE:
                drawHighlight(canvas, this.canMoveBitmap, this.canMoveRect);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean isHighlightEnabled() {
        return this.touchable;
    }

    @Override
    public void onHighlightChanged(CheckerStackView.Highlight highlight) {
        invalidate();
    }

    public final void setBoardResources(Skin boardRes) {
        this.canMoveBitmap = ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(getContext()), boardRes.getPrimary());
        this.canDropBitmap = ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(getContext()), boardRes.getBackground());
        this.dropzoneBitmap = ContextBitmapKt.getBitmapFromDrawable(ContextExtensionsKt.wrapBitmapContext(getContext()), boardRes.getTertiary());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The flag is cleared so the framework calls draw; otherwise the overridden draw would not
        // run.
        setWillNotDraw(false);
        Bitmap canMoveBitmap = this.canMoveBitmap;
        if (canMoveBitmap != null) {
            this.canMoveRect = createHighlightRect(canMoveBitmap, w, h);
        }
        Bitmap canDropBitmap = this.canDropBitmap;
        if (canDropBitmap != null) this.canDropRect = createHighlightRect(canDropBitmap, w, h);
        if (this.dropzoneBitmap != null) {
            // With bottom gravity, the dropzone covers everything above the bottom padding. Every
            // other gravity covers everything from one pixel below the top padding down.
            this.dropzoneRect = this.stackGravity == 80 ? new Rect(0, 0, w, h - getPaddingBottom()) : new Rect(0, getPaddingTop() + 1, w, h);
        }
    }
}
