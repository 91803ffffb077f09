/*
 * Catches touches and forwards down, move and up events to a TouchListener in screen coordinates.
 * onLayout records the view's global visible rectangle. onTouchEvent scales a copy of each event
 * by the configured factors, offsets it by that rectangle's top-left corner and dispatches it by
 * action. The listener's return value decides whether the touch is consumed; with no listener
 * every event returns false.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public final class SensorView extends View {
    private float scaleX;
    private float scaleY;
    private Rect globalBounds;
    private TouchListener listener;

    public interface TouchListener {
        boolean onUp(MotionEvent event);

        boolean onMove(MotionEvent event);

        boolean onDown(MotionEvent event);
    }

    public SensorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.globalBounds = new Rect();
    }

    public final void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public final TouchListener getListener() {
        return this.listener;
    }

    @Override
    protected void onLayout(boolean changed, int layoutLeft, int layoutTop, int layoutRight, int layoutBottom) {
        super.onLayout(changed, layoutLeft, layoutTop, layoutRight, layoutBottom);
        // The offset is refreshed only on layout, so it goes stale if the view moves on screen
        // without a new layout pass.
        getGlobalVisibleRect(this.globalBounds);
    }

    // Passes the event on in global screen coordinates, scaled by the configured factors.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix matrix = new Matrix();
        // The scale is applied before the translation. A point x maps to x·scaleX + left; with
        // scaleX 2, left 100 and x 10 it becomes 120.
        matrix.preScale(this.scaleX, this.scaleY);
        matrix.postTranslate((float) this.globalBounds.left, (float) this.globalBounds.top);
        TouchListener touchListener = this.listener;
        boolean handled = false;
        if (touchListener != null) {
            // The listener gets a copy, so the event the framework owns stays untransformed; the
            // copy is recycled after dispatch.
            MotionEvent touchEvent = MotionEvent.obtain(event);
            touchEvent.transform(matrix);
            // Masked actions are 0 DOWN, 1 UP, 2 MOVE and 6 POINTER_UP; any other action, such as
            // CANCEL, is not forwarded and returns false.
            switch (event.getAction() & 255) {
                case 0:
                    handled = touchListener.onDown(touchEvent);
                    break;
                case 1:
                    handled = touchListener.onUp(touchEvent);
                    break;
                case 2:
                    handled = touchListener.onMove(touchEvent);
                    break;
                case 6:
                    // Pointer up of the first pointer ends the gesture as well
                    if (((touchEvent.getAction() & 65280) >> 8) == 0) {
                        handled = touchListener.onUp(touchEvent);
                        break;
                    }
                    break;
            }
            touchEvent.recycle();
        }
        return handled;
    }

    public final void setListener(TouchListener touchListener) {
        this.listener = touchListener;
    }
}
