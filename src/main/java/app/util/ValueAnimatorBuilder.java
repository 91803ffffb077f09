/*
 * Builds a ValueAnimator or ObjectAnimator from settings held in mutable fields. Each setter
 * returns the builder for chaining, and several names are aliases of one setter. Both build
 * methods pass through setUp, which applies the duration, interpolator, auto-reverse and the start
 * and end actions, and starts the animator when autoStart is on. The start, onUpdate and
 * setOnUpdate forms go through ensureStarted, so they run even after setAutoStart(false). Building
 * does not reset the fields, so one builder can produce several animators with the same settings.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.IntRange;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import com.fenbeza.views.AnimatedProperty;

/**
 * Collects the settings of one animation (values, duration, interpolator, start and end actions)
 * and builds it, either on a view property or on an update function. Built animators start at
 * once unless setAutoStart(false) was called; values default to 0..1.
 */
public final class ValueAnimatorBuilder {

    public enum AnimatedValueType {
        FLOAT,
        INT
    }

    /**
     * Both ends are held as floats even for INT animations. build casts them back with truncation,
     * so from 0.6 and to 2.9 give an int animation from 0 to 2.
     */
    private float from = 0.0f;
    private float to = 1.0f;
    private long duration = 300L;
    private TimeInterpolator interpolator;
    private boolean autoStart = true;
    private boolean reversed;
    private boolean autoReverse;
    /**
     * Only build(Function1) reads the type. The view-property build always animates floats.
     */
    private AnimatedValueType type = AnimatedValueType.FLOAT;
    private Function0<?> onStart;
    private Function0<?> onEnd;

    public ValueAnimatorBuilder setValues(ClosedFloatingPointRange<Float> values) {
        this.from = values.getStart();
        this.to = values.getEndInclusive();
        return this;
    }

    public ValueAnimatorBuilder setValues(IntRange values) {
        // For 1..5 this takes 1 and 5. A step other than one is ignored.
        this.from = values.getFirst();
        this.to = values.getLast();
        return this;
    }

    public ValueAnimatorBuilder setRange(ClosedFloatingPointRange<Float> values) {
        return setValues(values);
    }

    public ValueAnimatorBuilder setFrom(float from) {
        this.from = from;
        return this;
    }

    public ValueAnimatorBuilder setFrom(int from) {
        return setFrom((float) from);
    }

    public ValueAnimatorBuilder setTo(float to) {
        this.to = to;
        return this;
    }

    public ValueAnimatorBuilder setTo(int to) {
        return setTo((float) to);
    }

    public ValueAnimatorBuilder setTargetValue(float to) {
        return setTo(to);
    }

    public ValueAnimatorBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ValueAnimatorBuilder setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ValueAnimatorBuilder setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    /**
     * When true the animation runs from the end value back to the start value.
     */
    public ValueAnimatorBuilder setReversed(boolean reversed) {
        this.reversed = reversed;
        return this;
    }

    /**
     * When true the animation plays forward and then back once.
     */
    public ValueAnimatorBuilder setAutoReverse(boolean autoReverse) {
        this.autoReverse = autoReverse;
        return this;
    }

    public ValueAnimatorBuilder setType(AnimatedValueType type) {
        this.type = type;
        return this;
    }

    public ValueAnimatorBuilder onStart(Function0<?> action) {
        this.onStart = action;
        return this;
    }

    public ValueAnimatorBuilder onEnd(Function0<?> action) {
        this.onEnd = action;
        return this;
    }

    public ValueAnimatorBuilder setOnEnd(Function0<?> action) {
        return onEnd(action);
    }

    public ValueAnimatorBuilder setEndAction(Function0<?> action) {
        return onEnd(action);
    }

    /**
     * Animates property of view.
     */
    public ObjectAnimator build(View view, AnimatedProperty property) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property.asProperty(), startValue(), endValue());
        return setUp(animator);
    }

    public ObjectAnimator animate(View view, AnimatedProperty property) {
        return build(view, property);
    }

    public ObjectAnimator start(View view, AnimatedProperty property) {
        return ensureStarted(build(view, property));
    }

    /**
     * Feeds each animated value (a Float, or an Integer for INT) to update.
     */
    public ValueAnimator build(final Function1 update) {
        ValueAnimator animator = this.type == AnimatedValueType.INT
                ? ValueAnimator.ofInt((int) startValue(), (int) endValue())
                : ValueAnimator.ofFloat(startValue(), endValue());
        // The listener is added before setUp, which may start the animator, so update also sees
        // the first frame.
        animator.addUpdateListener(animation -> update.invoke(animation.getAnimatedValue()));
        return setUp(animator);
    }

    public ValueAnimator start(Function1 update) {
        return ensureStarted(build(update));
    }

    public ValueAnimator onUpdate(Function1 update) {
        return start(update);
    }

    public ValueAnimator setOnUpdate(Function1 update) {
        return start(update);
    }

    private float startValue() {
        // With from 0, to 1 and reversed set, startValue is 1 and endValue is 0, so the animation
        // runs from 1 to 0.
        return this.reversed ? this.to : this.from;
    }

    private float endValue() {
        return this.reversed ? this.from : this.to;
    }

    private <A extends ValueAnimator> A setUp(A animator) {
        animator.setDuration(this.duration);
        // Without an interpolator, the animator keeps its own default.
        if (this.interpolator != null) {
            animator.setInterpolator(this.interpolator);
        }
        // One repeat in REVERSE mode plays the values back once. The whole animation then takes
        // twice the duration, and onAnimationEnd fires only after the return pass.
        if (this.autoReverse) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(1);
        }
        // The actions are copied here, so later changes to onStart or onEnd on the builder do not
        // alter animators already built.
        final Function0<?> startAction = this.onStart;
        final Function0<?> endAction = this.onEnd;
        // The listener is added before the start below, so a start action receives
        // onAnimationStart for this run.
        if (startAction != null || endAction != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (startAction != null) {
                        startAction.invoke();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (endAction != null) {
                        endAction.invoke();
                    }
                }
            });
        }
        if (this.autoStart) {
            animator.start();
        }
        return animator;
    }

    private static <A extends ValueAnimator> A ensureStarted(A animator) {
        // When setUp has already started the animator, isStarted is true and it is not started
        // again. With autoStart false, this is where the animator starts.
        if (!animator.isStarted()) {
            animator.start();
        }
        return animator;
    }
}
