/*
 * Shows a game-mode icon that can turn into a countdown. startTurn or startTimebank picks a tinted
 * state and a time window. A callback on the main-thread dispatcher then runs each frame until the
 * end time passes. Each frame reports the remaining milliseconds to the observers in
 * animationHandler and rebuilds arcPath as a slice whose angle grows with elapsed time. Outside
 * IDLE, draw stacks a base-colored type icon, the mode or double-turn icon, and the state-tinted
 * type icon after applying that slice.
 */
package app.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import app.zalnovio.GameMode;
import app.zalnovio.screens.ServiceLocatorKt;
import app.core2.MainThreadDispatcher;
import app.ui.state.LifecycleObserverSet;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import app.util.GeometryUtils;

import modeicons.ModeIconDrawable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import res.ColorRes;
import res.DrawableRes;

public final class TimerDrawable extends ModeIconDrawable {
    private final Context context2;
    /**
     * Observers here are functions that receive the remaining time in milliseconds on every
     * animated frame.
     */
    private final LifecycleObserverSet animationHandler;
    private final int turnColor;
    private final int timebankColor;
    private final Drawable doubleTurnDrawable;
    private final Drawable baseDrawable;
    private final MainThreadDispatcher scheduler;
    private final RectF arcBounds;
    private final Path arcPath;
    /**
     * Holds the last value given to setAlpha, or -1 before any call. startAnimation and
     * resetAnimation compare it with 255 to decide whether to lift or restore the icon layers'
     * opacity.
     */
    private int alpha;
    private TimerState state;
    /**
     * startTime and endTime bound the current countdown in System.currentTimeMillis units.
     */
    private long startTime;
    private long endTime;
    private final Runnable frameCallback;

    public TimerDrawable(Context context, GameMode mode) {
        super(context, mode);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.context2 = context;
        LifecycleObserverSet event_queue = new LifecycleObserverSet(null, 1, null);
        this.animationHandler = event_queue;
        int resolveColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.timerTurn);
        this.turnColor = resolveColor;
        int resolveColor2 = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.timerTimebank);
        this.timebankColor = resolveColor2;
        Drawable doubleTurnDrawable = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.doubleTurnIcon);
        this.doubleTurnDrawable = doubleTurnDrawable;
        // This is a second copy of the type drawable, tinted with the base color. It is drawn
        // beneath the state-tinted copy that draw paints after applying arcPath.
        Drawable baseDrawable = createTypeDrawable();
        DrawableCompat.setTint(baseDrawable, ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.timerBase));
        this.baseDrawable = baseDrawable;
        this.scheduler = ServiceLocatorKt.serviceLocator(context).getMainThreadDispatcher();
        RectF rectF = new RectF();
        this.arcBounds = rectF;
        this.arcPath = new Path();
        this.alpha = -1;
        this.state = TimerState.IDLE;
        // Reschedules itself every frame while the timer is still running.
        this.frameCallback = new Runnable() {
            @Override
            public void run() {
                if (TimerDrawable.isAnimationActive(TimerDrawable.this)) {
                    TimerDrawable.getScheduler(TimerDrawable.this).post(this);
                }
            }
        };
    }

    /**
     * Extends the path from its current point by the relative offset GeometryUtils computes from
     * the given half sizes and segment index.
     */
    private final void addRotatedSegment(Path path, float halfWidth, float halfHeight, int index) {
        PointF offset = GeometryUtils.segmentOffset(halfWidth, halfHeight, index);
        path.rLineTo(offset.x, offset.y);
    }

    /**
     * Tints change only on a real transition, so a repeated start in the same state leaves the
     * drawable alone. IDLE removes the tint list entirely.
     */
    private final void setState(TimerState newState) {
        if (this.state != newState) {
            this.state = newState;
            switch (newState) {
                case IDLE:
                    DrawableCompat.setTintList(getTypeDrawable(), null);
                    return;
                case TURN:
                case TURN_DOUBLE:
                    DrawableCompat.setTint(getTypeDrawable(), this.turnColor);
                    return;
                case TIMEBANK:
                    DrawableCompat.setTint(getTypeDrawable(), this.timebankColor);
                    return;
                default:
                    break;
            }
        }
    }

    // Builds a pie slice from the top centre, one 45 degree segment at a time,
    // covering the given angle of the full circle.
    private final void updatePath(float t) {
        // t is the swept angle in degrees. For t = 100, quadrant is 2 and amount is 10, so two
        // full segments are added and a third is shrunk to 10/45 of the half sizes.
        int quadrant = (int) (t / 45);
        float amount = t % 45;
        Path path = this.arcPath;
        path.reset();
        path.moveTo(this.arcBounds.centerX(), this.arcBounds.top);
        float halfWidth = this.arcBounds.width() / 2;
        float halfHeight = this.arcBounds.height() / 2;
        for (int i = 0; i < quadrant; i++) {
            addRotatedSegment(path, halfWidth, halfHeight, i);
        }
        if (amount != 0.0f) {
            float halfWidth2 = (halfWidth * amount) / 45;
            float halfHeight2 = (halfHeight * amount) / 45;
            addRotatedSegment(path, halfWidth2, halfHeight2, quadrant);
        }
        path.lineTo(this.arcBounds.centerX(), this.arcBounds.centerY());
        path.close();
        invalidateSelf();
    }

    private final void startAnimation(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // While a countdown runs, both type layers are forced to full opacity even if the drawable
        // was faded.
        if (this.alpha < 255) {
            this.baseDrawable.setAlpha(255);
            getTypeDrawable().setAlpha(255);
        }
        // Starts the frame loop driven by frameCallback.
        this.scheduler.post(this.frameCallback);
    }

    private final void resetAnimation() {
        // -1 lies before any current time, so the next frame's now < endTime check fails and the
        // loop ends.
        this.endTime = -1L;
        // Restores the faded opacity that setAlpha stored while the countdown held these layers at
        // full opacity.
        if (this.alpha < 255) {
            this.baseDrawable.setAlpha(this.alpha);
            getTypeDrawable().setAlpha(this.alpha);
        }
    }

    // Reports the remaining time to the observers and redraws the slice; returns false once the time is up.
    private final boolean advanceAnimation() {
        final long now = System.currentTimeMillis();
        if (now < this.endTime) {
            final class RemainingTimeFunction extends Lambda implements Function1 {
                RemainingTimeFunction() {
                    super(1);
                }

                public final void applyTo(Function1 $this$invoke) {
                    Intrinsics.checkNotNullParameter($this$invoke, "$this$invoke");
                    // Remaining time is endTime minus the instant captured once for this frame, so
                    // every observer sees the same value.
                    $this$invoke.invoke(TimerDrawable.getEndTime(TimerDrawable.this) - now);
                }

                @Override
                public Object invoke(Object obj) {
                    applyTo((Function1) obj);
                    return Unit.INSTANCE;
                }
            }
            this.animationHandler.forEachObserver(new RemainingTimeFunction());
            long j = this.startTime;
            // Maps the elapsed share of the window onto 360 degrees. With startTime 0, endTime
            // 10000 and now 2500, the angle is 90.
            updatePath((((float) (now - j)) * 360) / ((float) (this.endTime - j)));
            return true;
        }
        // After the end time the slice stays as last drawn, and the state is kept until stop or
        // another start.
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (this.state == TimerState.IDLE) {
            super.draw(canvas);
            return;
        }
        // Layers are drawn in this order: the base icon, then the double-turn icon or the mode
        // icon, then the tinted type icon inside the saved canvas state.
        this.baseDrawable.draw(canvas);
        if (this.state == TimerState.TURN_DOUBLE) {
            this.doubleTurnDrawable.draw(canvas);
        } else {
            getModeDrawable().draw(canvas);
        }
        // Saving here and restoring to this count afterwards keeps the slice from affecting
        // anything drawn later on the same canvas.
        int saveCount = canvas.save();
        try {
            ChatState.clipToPath(canvas, this.arcPath);
        } catch (Throwable error) {
            // Failures while applying the slice are ignored.
        }
        getTypeDrawable().draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public final LifecycleObserverSet getAnimationHandler() {
        return this.animationHandler;
    }

    public final void stop() {
        // Clears the countdown, drops the tint and redraws. The callback already posted ends on
        // its next run because endTime is now -1.
        resetAnimation();
        setState(TimerState.IDLE);
        invalidateSelf();
    }

    public final void startTimebank(long startTime, long endTime) {
        setState(TimerState.TIMEBANK);
        startAnimation(startTime, endTime);
    }

    public final void startTurn(long startTime, long endTime, boolean isDouble) {
        // With isDouble, the double-turn icon replaces the mode icon for this countdown.
        setState(isDouble ? TimerState.TURN_DOUBLE : TimerState.TURN);
        startAnimation(startTime, endTime);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        // The parent call comes first because the double-turn and base icons then copy the bounds
        // of the mode and type drawables.
        super.onBoundsChange(bounds);
        this.arcBounds.set(bounds);
        this.doubleTurnDrawable.setBounds(getModeDrawable().getBounds());
        this.baseDrawable.setBounds(getTypeDrawable().getBounds());
    }

    @Override
    public void setAlpha(int i) {
        this.alpha = i;
        getModeDrawable().setAlpha(i);
        this.doubleTurnDrawable.setAlpha(i);
        // Outside IDLE, the two type layers keep the full opacity set by startAnimation. The
        // stored alpha reaches them later through resetAnimation.
        if (this.state == TimerState.IDLE) {
            this.baseDrawable.setAlpha(i);
            getTypeDrawable().setAlpha(i);
        }
        invalidateSelf();
    }

    /**
     * These static accessors let the frame callback reach private state of the enclosing drawable.
     */
    public static final long getEndTime(TimerDrawable it) {
        return it.endTime;
    }

    public static final MainThreadDispatcher getScheduler(TimerDrawable it) {
        return it.scheduler;
    }

    public static final boolean isAnimationActive(TimerDrawable it) {
        return it.advanceAnimation();
    }

    private enum TimerState {
        IDLE,
        TURN,
        TURN_DOUBLE,
        TIMEBANK;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }
}
