/*
 * Adds pull-up refresh to a FrameLayout by sharing one gesture state (downY, dragging) between
 * onInterceptTouchEvent and onTouchEvent, so an upward drag can be taken over from the content
 * child once it passes the touch slop. While dragging, showPull maps the pull distance onto the
 * spinner's alpha, arrow and trim. finishDrag then either hides the spinner or switches to
 * refreshing and calls the listener. The refreshing flag blocks new drags until
 * setRefreshing(false).
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh at the bottom: when the list inside can scroll no further down, dragging it up
 * by the trigger distance starts a refresh, and a spinner shows at the bottom until
 * setRefreshing(false).
 */
public class BottomRefreshLayout extends FrameLayout {
    private static final int INDICATOR_SIZE_DP = 40;
    private static final int DEFAULT_TRIGGER_DP = 64;

    /**
     * The platform's minimum movement in pixels before a move counts as a drag; it is also taken
     * off the pull so the spinner starts from zero.
     */
    private final int touchSlop;
    private final CircularProgressDrawable progress;
    private final ImageView indicator;
    /**
     * In pixels: the 64dp default is 128px at density 2.
     */
    private int distanceToTriggerSync;
    private Function0<Unit> onRefresh;
    private boolean refreshing;
    private boolean dragging;
    /**
     * Y of the last ACTION_DOWN; pull distance is measured upward from it.
     */
    private float downY;
    /**
     * Last pull distance past the slop; finishDrag reads it and resets it.
     */
    private float dragDistance;

    public BottomRefreshLayout(Context context) {
        this(context, null);
    }

    public BottomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        this.distanceToTriggerSync = (int) (DEFAULT_TRIGGER_DP * density);
        this.progress = new CircularProgressDrawable(context);
        this.progress.setStyle(CircularProgressDrawable.DEFAULT);
        this.indicator = new ImageView(context);
        this.indicator.setImageDrawable(this.progress);
        this.indicator.setVisibility(View.GONE);
        int size = (int) (INDICATOR_SIZE_DP * density);
        // The spinner is added as the first child, which is why canChildScrollDown must skip it by
        // identity.
        addView(this.indicator, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout file are added after the spinner; it is drawn over them.
        this.indicator.bringToFront();
    }

    /**
     * Takes pixels, not dp; at zero or below, any released drag triggers, since dragDistance is
     * never negative.
     */
    public void setDistanceToTriggerSync(int distance) {
        this.distanceToTriggerSync = distance;
    }

    public final void setOnRefresh(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onRefresh = listener;
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            this.indicator.setAlpha(1f);
            this.indicator.setVisibility(View.VISIBLE);
            // The arrow only shows during a pull; showPull turns it back on.
            this.progress.setArrowEnabled(false);
            this.progress.start();
        } else {
            this.progress.stop();
            this.indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first child other than the spinner is asked; with no such child this returns false
     * and drags may start.
     */
    private boolean canChildScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != this.indicator) {
                return child.canScrollVertically(1);
            }
        }
        return false;
    }

    private boolean canStartDrag(float y) {
        // Needs an upward move of more than the slop: downY 500, y 480, slop 16 gives 20 > 16, so
        // the drag starts.
        return isEnabled() && !this.refreshing && !canChildScrollDown() && this.downY - y > this.touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = ev.getY();
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.dragging && canStartDrag(ev.getY())) {
                    this.dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishDrag(false);
                break;
        }
        // Returning true takes the rest of the gesture from the child, which gets ACTION_CANCEL;
        // later events come to onTouchEvent.
        return this.dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = ev.getY();
                // Claiming DOWN when no child took it keeps later MOVE events coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!this.dragging && canStartDrag(ev.getY())) {
                    this.dragging = true;
                }
                if (this.dragging) {
                    // downY 500, y 400, slop 16 gives a pull of 84; moving back down clamps it at
                    // 0.
                    showPull(Math.max(0f, this.downY - ev.getY() - this.touchSlop));
                }
                return true;
            case MotionEvent.ACTION_UP:
                finishDrag(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishDrag(false);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void showPull(float distance) {
        this.dragDistance = distance;
        // A pull of 84 with a trigger of 128 gives about 0.66; max(1, ...) avoids dividing by
        // zero.
        float fraction = Math.min(1f, distance / Math.max(1, this.distanceToTriggerSync));
        this.indicator.setVisibility(View.VISIBLE);
        this.indicator.setAlpha(fraction);
        this.progress.setArrowEnabled(true);
        this.progress.setArrowScale(fraction);
        this.progress.setStartEndTrim(0f, 0.8f * fraction);
        this.progress.setProgressRotation(fraction);
    }

    /**
     * Ends a drag; a released drag past the trigger distance starts the refresh.
     */
    private void finishDrag(boolean released) {
        if (!this.dragging) {
            return;
        }
        this.dragging = false;
        // Only ACTION_UP can trigger; a cancelled drag never does, however far it went.
        boolean trigger = released && this.dragDistance >= this.distanceToTriggerSync;
        this.dragDistance = 0f;
        if (trigger) {
            // The spinner is set before the listener runs, so a listener that calls
            // setRefreshing(false) right away still hides it.
            setRefreshing(true);
            if (this.onRefresh != null) {
                this.onRefresh.invoke();
            }
        } else if (!this.refreshing) {
            this.indicator.setVisibility(View.GONE);
        }
    }
}
