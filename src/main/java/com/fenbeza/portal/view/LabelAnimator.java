/*
 * Runs three float animators together for 200 ms: one for the label's top margin, one for its text
 * size and one for its layout height. Each goes from the label's current value to the target
 * state's value. The shown targets are recorded from the label itself at construction. The hidden
 * targets use the edit field's top margin and text size plus a fixed 22 dp height. Every frame
 * flows from an updater object into a property object, which calls the matching setter here, and
 * the setters write straight into the label's layout params or text size. resetToHidden applies
 * the hidden values at once without animating.
 */
package com.fenbeza.portal.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import app.util.DimensionKt;
import app.util.GeometryUtils;
import app.util.ValueAnimatorBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KMutableProperty0;

/**
 * Moves a label between its own layout and the edit text's position and text size.
 */
public final class LabelAnimator {
    /**
     * The six target values below are captured once in the constructor and never change, so later
     * layout changes to the label or the edit field are not picked up.
     */
    private final ColorableTextView label;
    /**
     * Shown targets are the label's own values at construction time.
     */
    private final int shownMargin;
    private final int shownHeight;
    private final int hiddenMargin;
    /**
     * The hidden margin and text size come from the edit field; hiddenHeight alone is a fixed 22
     * dp converted to pixels.
     */
    private final int hiddenHeight;
    private final float shownTextSize;
    private final float hiddenTextSize;

    /**
     * Reads the current values first, so a call made while an earlier animation is running starts
     * from wherever the label is now instead of jumping back to an end state.
     */
    public final void animate(boolean toShown) {
        int currentMargin = GeometryUtils.getMarginLayoutParams(this.label).topMargin;
        int currentHeight = this.label.getLayoutParams().height;
        float currentTextSize = this.label.getTextSize();
        // Only the top margin decides whether to animate: if it already equals the target's
        // margin, nothing runs even when text size or height differ. Example: with shownMargin 0
        // and hiddenMargin 40, animate(true) at margin 40 runs, and a second animate(true) at
        // margin 0 returns at once.
        if (!toShown && currentMargin != this.hiddenMargin || toShown && currentMargin != this.shownMargin) {
            AnimatorSet animatorSet = new AnimatorSet();
            if (toShown) {
                ShowLabelMarginProperty showLabelMarginProperty = new ShowLabelMarginProperty(this);
                float from1 = (float)currentMargin;
                float to1 = (float)this.shownMargin;
                ValueAnimatorBuilder builder = new ValueAnimatorBuilder();
                builder.setValues(RangesKt.rangeTo(from1, to1));
                // Auto-start is off so no animator begins on its own; all three start together
                // when the AnimatorSet is started below.
                builder.setAutoStart(false);
                // The updater receives each animated float and passes it to the property, which
                // calls setLabelMargin, so the margin moves from its current value to shownMargin.
                ValueAnimator marginAnimator = builder.build((Function1)(new LabelAnimator.ShowMarginUpdater(showLabelMarginProperty)));
                ShowLabelTextSizeProperty showLabelTextSizeProperty = new ShowLabelTextSizeProperty(this);
                float from = currentTextSize;
                float to = this.shownTextSize;
                builder = new ValueAnimatorBuilder();
                builder.setValues(RangesKt.rangeTo(from, to));
                builder.setAutoStart(false);
                ValueAnimator textSizeAnimator = builder.build((Function1)(new LabelAnimator.ShowTextSizeUpdater(showLabelTextSizeProperty)));
                LabelAnimator.ShowLabelHeightProperty showLabelHeightProperty = new LabelAnimator.ShowLabelHeightProperty(this);
                float from2 = (float)currentHeight;
                float to2 = (float)this.shownHeight;
                ValueAnimatorBuilder heightBuilder = new ValueAnimatorBuilder();
                heightBuilder.setValues(RangesKt.rangeTo(from2, to2));
                heightBuilder.setAutoStart(false);
                ValueAnimator heightAnimator = heightBuilder.build((Function1)(new LabelAnimator.ShowHeightUpdater(showLabelHeightProperty)));
                // playTogether runs the three animators in parallel, all sharing the duration set
                // on the set below.
                animatorSet.playTogether(new Animator[] { (Animator)textSizeAnimator, (Animator)marginAnimator, (Animator)heightAnimator });
            } else {
                // Mirrors the shown branch, using the hidden targets and the Hide property and
                // updater classes.
                LabelAnimator.HideLabelMarginProperty hideLabelMarginProperty = new LabelAnimator.HideLabelMarginProperty(this);
                float from3 = (float)currentMargin;
                float to3 = (float)this.hiddenMargin;
                ValueAnimatorBuilder builder = new ValueAnimatorBuilder();
                builder.setValues(RangesKt.rangeTo(from3, to3));
                builder.setAutoStart(false);
                ValueAnimator marginAnimator = builder.build((Function1)(new LabelAnimator.HideMarginUpdater(hideLabelMarginProperty)));
                HideLabelTextSizeProperty hideLabelTextSizeProperty = new HideLabelTextSizeProperty(this);
                float from4 = currentTextSize;
                float to4 = this.hiddenTextSize;
                builder = new ValueAnimatorBuilder();
                builder.setValues(RangesKt.rangeTo(from4, to4));
                builder.setAutoStart(false);
                ValueAnimator textSizeAnimator = builder.build((Function1)(new LabelAnimator.HideTextSizeUpdater(hideLabelTextSizeProperty)));
                HideLabelHeightProperty hideLabelHeightProperty = new HideLabelHeightProperty(this);
                float from5 = (float)currentHeight;
                float to5 = (float)this.hiddenHeight;
                ValueAnimatorBuilder heightBuilder = new ValueAnimatorBuilder();
                heightBuilder.setValues(RangesKt.rangeTo(from5, to5));
                heightBuilder.setAutoStart(false);
                ValueAnimator heightAnimator = heightBuilder.build((Function1)(new LabelAnimator.HideHeightUpdater(hideLabelHeightProperty)));
                animatorSet.playTogether(new Animator[] { (Animator)textSizeAnimator, (Animator)marginAnimator, (Animator)heightAnimator });
            }

            // Applies 200 ms to every child animator in the set, replacing whatever duration the
            // builder gave them.
            animatorSet.setDuration(200L);
            animatorSet.start();
        }
    }

    /**
     * Reads the layout params height, not the measured height, so it matches what
     * setAniLabelHeight writes.
     */
    public final float getAniLabelHeight() {
        return (float)this.label.getLayoutParams().height;
    }

    public final float getAniLabelTextSize() {
        return this.label.getTextSize();
    }

    public final float getLabelMargin() {
        return (float) GeometryUtils.getMarginLayoutParams(this.label).topMargin;
    }

    public final void setAniLabelHeight(float value) {
        // The float is truncated to int, so 21.7 becomes 21. requestLayout is needed because
        // editing layout params in place does not start a new layout by itself.
        this.label.getLayoutParams().height = (int)value;
        this.label.requestLayout();
    }

    public final void setAniLabelTextSize(float value) {
        GeometryUtils.setTextSizePx(this.label, value);
    }

    public final void setLabelMargin(float value) {
        // No requestLayout here. In resetToHidden, the earlier setAniLabelHeight call schedules
        // the layout pass that picks up this margin.
        GeometryUtils.getMarginLayoutParams(this.label).topMargin = (int)value;
    }

    /**
     * Height is written first. Its requestLayout schedules a layout pass that runs after this
     * method returns, so the margin written last is still applied in that pass.
     */
    public final void resetToHidden() {
        this.setAniLabelHeight((float)this.hiddenHeight);
        this.setAniLabelTextSize(this.hiddenTextSize);
        this.setLabelMargin((float)this.hiddenMargin);
    }

    /**
     * Must be called while the label still has its shown layout, because those values become the
     * shown targets; the edit field supplies only the hidden margin and text size.
     */
    public LabelAnimator(ColorableTextView label, AugmentedEditText edit) {
        super();
        this.label = label;
        this.shownMargin = GeometryUtils.getMarginLayoutParams(label).topMargin;
        this.shownHeight = label.getLayoutParams().height;
        this.shownTextSize = label.getTextSize();
        this.hiddenMargin = GeometryUtils.getMarginLayoutParams(edit).topMargin;
        this.hiddenHeight = DimensionKt.dpToPxInt(22);
        this.hiddenTextSize = edit.getTextSize();
    }

    /**
     * Adapts a pair of LabelAnimator accessors to the property interface that the updaters call.
     * get and set cast the receiver back to LabelAnimator and forward, and set unboxes any Number
     * to float.
     */
    static final class ShowLabelMarginProperty extends MutablePropertyReference0Impl {
        ShowLabelMarginProperty(Object receiver) {
            super(receiver, LabelAnimator.class, "labelMargin", "getLabelMargin()F", 0);
        }

        @Override
        public Object get() {
            return ((LabelAnimator)this.receiver).getLabelMargin();
        }

        @Override
        public void set(Object value) {
            ((LabelAnimator)this.receiver).setLabelMargin(((Number)value).floatValue());
        }
    }

    static final class ShowLabelHeightProperty extends MutablePropertyReference0Impl {
        ShowLabelHeightProperty(Object receiver) {
            super(receiver, LabelAnimator.class, "aniLabelHeight", "getAniLabelHeight()F", 0);
        }

        @Override
        public Object get() {
            return ((LabelAnimator)this.receiver).getAniLabelHeight();
        }

        @Override
        public void set(Object value) {
            ((LabelAnimator)this.receiver).setAniLabelHeight(((Number)value).floatValue());
        }
    }

    static final class ShowLabelTextSizeProperty extends MutablePropertyReference0Impl {
        ShowLabelTextSizeProperty(Object receiver) {
            super(receiver, LabelAnimator.class, "aniLabelTextSize", "getAniLabelTextSize()F", 0);
        }

        @Override
        public Object get() {
            return ((LabelAnimator)this.receiver).getAniLabelTextSize();
        }

        @Override
        public void set(Object value) {
            ((LabelAnimator)this.receiver).setAniLabelTextSize(((Number)value).floatValue());
        }
    }

    /**
     * Forwards the same way as ShowLabelMarginProperty; the Show and Hide variants differ only in
     * which branch of animate creates them.
     */
    static final class HideLabelMarginProperty extends MutablePropertyReference0Impl {
        HideLabelMarginProperty(Object receiver) {
            super(receiver, LabelAnimator.class, "labelMargin", "getLabelMargin()F", 0);
        }

        @Override
        public Object get() {
            return ((LabelAnimator)this.receiver).getLabelMargin();
        }

        @Override
        public void set(Object value) {
            ((LabelAnimator)this.receiver).setLabelMargin(((Number)value).floatValue());
        }
    }

    static final class HideLabelHeightProperty extends MutablePropertyReference0Impl {
        HideLabelHeightProperty(Object receiver) {
            super(receiver, LabelAnimator.class, "aniLabelHeight", "getAniLabelHeight()F", 0);
        }

        @Override
        public Object get() {
            return ((LabelAnimator)this.receiver).getAniLabelHeight();
        }

        @Override
        public void set(Object value) {
            ((LabelAnimator)this.receiver).setAniLabelHeight(((Number)value).floatValue());
        }
    }

    static final class HideLabelTextSizeProperty extends MutablePropertyReference0Impl {
        HideLabelTextSizeProperty(Object receiver) {
            super(receiver, LabelAnimator.class, "aniLabelTextSize", "getAniLabelTextSize()F", 0);
        }

        @Override
        public Object get() {
            return ((LabelAnimator)this.receiver).getAniLabelTextSize();
        }

        @Override
        public void set(Object value) {
            ((LabelAnimator)this.receiver).setAniLabelTextSize(((Number)value).floatValue());
        }
    }

    /**
     * Updaters are the per-frame callbacks handed to ValueAnimatorBuilder.build. Their receiver is
     * a property object, not the LabelAnimator.
     */
    public static final class ShowMarginUpdater extends FunctionReferenceImpl implements Function1 {
        public ShowMarginUpdater(Object receiver) {
            super(1, receiver, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
        }

        @Override
        public Object invoke(Object value) {
            // Unboxes the animated value to float and returns Unit, since the callback is a Kotlin
            // function whose result is Unit.
            this.applyValue(((Number)value).floatValue());
            return Unit.INSTANCE;
        }

        public final void applyValue(float p1) {
            ((KMutableProperty0)this.receiver).set(p1);
        }
    }

    public static final class ShowTextSizeUpdater extends FunctionReferenceImpl implements Function1 {
        public ShowTextSizeUpdater(Object receiver) {
            super(1, receiver, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
        }

        @Override
        public Object invoke(Object value) {
            this.applyValue(((Number)value).floatValue());
            return Unit.INSTANCE;
        }

        public final void applyValue(float p1) {
            ((KMutableProperty0)this.receiver).set(p1);
        }
    }

    public static final class ShowHeightUpdater extends FunctionReferenceImpl implements Function1 {
        public ShowHeightUpdater(Object receiver) {
            super(1, receiver, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
        }

        @Override
        public Object invoke(Object value) {
            this.applyValue(((Number)value).floatValue());
            return Unit.INSTANCE;
        }

        public final void applyValue(float p1) {
            ((KMutableProperty0)this.receiver).set(p1);
        }
    }

    /**
     * Works like ShowMarginUpdater and is used by the hide branch of animate.
     */
    public static final class HideMarginUpdater extends FunctionReferenceImpl implements Function1 {
        public HideMarginUpdater(Object receiver) {
            super(1, receiver, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
        }

        @Override
        public Object invoke(Object value) {
            this.applyValue(((Number)value).floatValue());
            return Unit.INSTANCE;
        }

        public final void applyValue(float p1) {
            ((KMutableProperty0)this.receiver).set(p1);
        }
    }

    public static final class HideTextSizeUpdater extends FunctionReferenceImpl implements Function1 {
        public HideTextSizeUpdater(Object receiver) {
            super(1, receiver, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
        }

        @Override
        public Object invoke(Object value) {
            this.applyValue(((Number)value).floatValue());
            return Unit.INSTANCE;
        }

        public final void applyValue(float p1) {
            ((KMutableProperty0)this.receiver).set(p1);
        }
    }

    public static final class HideHeightUpdater extends FunctionReferenceImpl implements Function1 {
        public HideHeightUpdater(Object receiver) {
            super(1, receiver, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
        }

        @Override
        public Object invoke(Object value) {
            this.applyValue(((Number)value).floatValue());
            return Unit.INSTANCE;
        }

        public final void applyValue(float p1) {
            ((KMutableProperty0)this.receiver).set(p1);
        }
    }
}
