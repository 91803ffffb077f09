/*
 * Turns raw touches on a button into two optional callbacks by running every touch event through a
 * GestureDetector. quickAction runs on each touch down. The main action runs at most once per
 * gesture: on whichever of first scroll, long press or single tap up comes first. The inner
 * handler's pressed flag is the shared state that enforces this. onDown sets it, and the first of
 * those three events clears it before running the action. Either callback may be null, in which
 * case that step does nothing.
 */
package com.fenbeza.coreapp.rm.aviator.views;

import kotlin.jvm.internal.Intrinsics;
import functional.Supplier;


import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

@SuppressLint({"ClickableViewAccessibility"})
public final class AviatorActionButton extends AppCompatButton {
    // Main callback; null means touches still run quickAction but nothing more.
    private Supplier action;
    private final GestureHandler gestureHandler;
    private Supplier quickAction;

    // Runs the quick action on touch down and the main action once per gesture.
    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        /**
         * True from touch down until the main action has fired for this gesture; later events of
         * the same gesture find it false and do nothing.
         */
        private boolean pressed;

        public GestureHandler() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            this.pressed = true;
            // Runs before the main action is even decided, so a gesture that ends in a tap runs
            // quickAction first, then action.
            Supplier quickAction = AviatorActionButton.this.getQuickAction();
            if (quickAction != null) {
                quickAction.get();
            }
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Intrinsics.checkNotNullParameter(e2, "e2");
            // Only the first scroll event of a drag fires the action; the flag is cleared before
            // the call, so the rest of the scroll stream is ignored.
            if (this.pressed) {
                this.pressed = false;
                Supplier action = AviatorActionButton.this.getAction();
                if (action == null) {
                    return false;
                }
                action.get();
                return false;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            if (this.pressed) {
                this.pressed = false;
                Supplier action = AviatorActionButton.this.getAction();
                if (action != null) {
                    action.get();
                }
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            if (this.pressed) {
                this.pressed = false;
                Supplier action = AviatorActionButton.this.getAction();
                if (action != null) {
                    action.get();
                }
            }
            // Returns the default result, so the tap is not claimed as consumed here.
            return super.onSingleTapUp(e);
        }
    }

    public AviatorActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // One handler and one detector per button, kept for the button's lifetime so the pressed
        // flag survives across the events of a gesture.
        this.gestureHandler = new GestureHandler();
        final GestureDetector gestureDetector = new GestureDetector(context, this.gestureHandler);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return AviatorActionButton.dispatchTouch(gestureDetector, view, motionEvent);
            }
        });
    }

    // The view argument is unused; the result is what the detector reports, and when it is false
    // the button's own touch handling also runs.
    private static final boolean dispatchTouch(GestureDetector gestureDetector, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(gestureDetector, "$gestureDetector");
        return gestureDetector.onTouchEvent(motionEvent);
    }

    public final Supplier getAction() {
        return this.action;
    }

    public final Supplier getQuickAction() {
        return this.quickAction;
    }

    // Read at event time through getAction, so replacing it mid-gesture affects the next event
    // that fires.
    public final void setAction(Supplier supplier) {
        this.action = supplier;
    }

    public final void setQuickAction(Supplier supplier) {
        this.quickAction = supplier;
    }
}
