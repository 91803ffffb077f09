/*
 * Draws a two-mode switch made of a background split shape, a sliding selector shape and one icon
 * per mode, PM and RM. The selector's horizontal place is a float offset whose resting values are
 * the mode ordinals 0 and 1. setMode jumps straight to a mode, and animateToggle sets up values
 * that flow through OffsetSetter and AniSelectorOffsetProperty into applyOffset. setState marks
 * the chosen mode's icon as pressed. A tap never changes the mode itself; it only reports the
 * requested mode to the click listener.
 */
package com.fenbeza.coreapp.view;

import kotlin.ranges.RangesKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.drawable2.SplitTriangleDrawable;

import app.portal.builders.ColorResolver;


import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.DimensionKt;
import app.util.DrawableKt;
import app.util.GeometryUtils;
import app.util.ValueAnimatorBuilder;

import app.bridge.ColorIds;
import app.bridge.StyleableIds;

import com.fenbeza.views.DrawableIds;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class PortalSwitcher extends View {

    public enum Mode {

        PM, RM;

        private final static EnumEntries<Mode> modeEntries = EnumEntriesKt.enumEntries(values());
    }

    public static final Companion Companion = new Companion();

    private final Drawable pmIcon;
    private final Drawable rmIcon;

    private final SplitTriangleDrawable selectorDrawable;

    private final static int[] pressedState = new int[] { android.R.attr.state_pressed };
    private final static int[] emptyState = new int[] { };

    /**
     * Current selector position: 0 for PM and 1 for RM, with fractions in between while values are
     * fed from the animation.
     */
    private float aniSelectorOffset;
    private int selectorPadding;
    private int selectorRange;
    private int selectorSize;
    private final int activeColor;
    private final int inactiveColor;
    private boolean leftChecked;
    private boolean rightChecked;
    /**
     * Set together with selectorRange in onSizeChanged: with width 200 and padding 8, offsetScale
     * is 96 pixels per unit of offset and selectorRange is 104.
     */
    private float offsetScale;
    @Nullable private Function1<? super Mode, Unit> modeClickListener;
    private boolean toggleOnTap;
    private Mode state;

    public PortalSwitcher(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        activeColor = ColorResolver.INSTANCE.resolve("colAccentLite");
        inactiveColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.colorInactive);

        toggleOnTap = true;
        state = Mode.RM;

        // Must run before the drawables below are built, since their widths depend on leftChecked,
        // rightChecked and selectorPadding.
        readAttributes(context, attrs);

        final var selectedLeftColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.colorLeft);
        final var selectedRigntColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.colorRight);
        final var selectedStrokeColor = ColorResolver.INSTANCE.resolve("colSecText");

        // Each side of the background gets selectorPadding as its width only when that side is
        // checked, and 0 otherwise.
        setBackground(new SplitTriangleDrawable(selectedLeftColor, selectedRigntColor, selectedStrokeColor,
            leftChecked ? selectorPadding : 0,
            rightChecked ? selectorPadding : 0));

        // The selector gets selectorPadding only in dual mode; otherwise setAniSelectorOffset
        // recomputes its widths on every move.
        selectorDrawable = new SplitTriangleDrawable(activeColor, isDualMode() ? selectorPadding : 0);
        // mutate() keeps the alpha and state changes made on these icons from reaching other
        // drawables loaded from the same resource.
        pmIcon = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableIds.pmIcon).mutate();
        rmIcon = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableIds.rmIcon).mutate();
    }

    public static final int[] getEmptyState() {
        return emptyState;
    }

    public static final int[] getPressedState() {
        return pressedState;
    }

    public static final void applyOffset(PortalSwitcher switcher, float value) {
        switcher.setAniSelectorOffset(value);
    }

    public static final void applyState(PortalSwitcher switcher, Mode value) {
        switcher.setState(value);
    }

    private boolean isDualMode() {
        return leftChecked & rightChecked;
    }

    private void readAttributes(@NotNull Context context, @Nullable AttributeSet attrs) {

        // Without attrs every value falls back to its default: both sides unchecked, toggle on
        // tap, 24 dp icons and 8 dp padding.
        final var ta = attrs != null
            ? context.obtainStyledAttributes(attrs, StyleableIds.PortalSwitcher)
            : null;

        leftChecked = ta != null ? ta.getBoolean(StyleableIds.leftChecked, false) : false;
        rightChecked = ta != null ? ta.getBoolean(StyleableIds.rightChecked, false) : false;
        toggleOnTap = ta != null ? ta.getBoolean(StyleableIds.toggleOnTap, true) : true;

        final Integer size = ta != null
            ? GeometryUtils.getDimensionPixelSizeOrNull(ta, StyleableIds.selectorSize)
            : null;
        selectorSize = size != null ? size : DimensionKt.dpToPxInt(24);

        final Integer padding = ta != null
            ? GeometryUtils.getDimensionPixelSizeOrNull(ta, StyleableIds.selectorPadding)
            : null;
        selectorPadding = padding != null ? padding : DimensionKt.dpToPxInt(8);

        if (ta != null) {
            ta.recycle();
        }
    }

    /**
     * Slides the selector without resizing it: left = offsetScale * value and right = left +
     * selectorRange. With width 200 and padding 8, value 0 gives 0..104, value 1 gives 96..200 and
     * value 0.5 gives 48..152.
     */
    private void setAniSelectorOffset(float value) {

        aniSelectorOffset = value;

        final var bounds = selectorDrawable.getBounds();
        final var left = (int) (offsetScale * value);

        selectorDrawable.setBounds(new Rect(left, bounds.top, selectorRange + left, bounds.bottom));

        // Outside dual mode, an unchecked side's width follows the offset. With padding 8 and
        // neither side checked, value 0 gives widths 0 and 8, value 1 gives 8 and 0, and value 0.5
        // gives 4 and 4.
        if (!isDualMode()) selectorDrawable.setWidths(
            !leftChecked ? (int) (selectorPadding * value) : selectorPadding,
            !rightChecked ? (int) (selectorPadding * (1 - value)) : selectorPadding);

        invalidate();
    }

    /**
     * Only records the mode and swaps the icon states, pressed for the chosen icon and empty for
     * the other; the selector does not move.
     */
    private void setState(Mode value) {
        this.state = value;

        switch (value) {
            case PM:
                Companion.applyStates(Companion, pmIcon, rmIcon);
                break;

            case RM:
                Companion.applyStates(Companion, rmIcon, pmIcon);
                break;
        }
    }

    /**
     * Sets the state and then snaps the selector to the mode's ordinal, 0 for PM or 1 for RM.
     */
    public final void setMode(@NotNull Mode state) {
        setState(state);
        setAniSelectorOffset(state.ordinal());
    }

    public final float getAniSelectorOffset() {
        return aniSelectorOffset;
    }

    @Nullable
    public final Function1<? super Mode, Unit> getOnModeClick() {
        return modeClickListener;
    }

    public final Mode getState() {
        return state;
    }

    /**
     * Configures a 120 ms animation whose values are built from the current ordinal and the other
     * mode's ordinal, taken as 1 - ordinal. Its start callback sets the target state, and each
     * update value goes through OffsetSetter into applyOffset.
     */
    public final void animateToggle() {
        final var ordinal = state.ordinal();
        final var target = Mode.values()[1 - ordinal];

        final var property = new AniSelectorOffsetProperty(PortalSwitcher.this);

        final var anim = new ValueAnimatorBuilder();

        anim.setValues(RangesKt.rangeTo(ordinal, target.ordinal()));
        anim.setDuration(120L);

        anim.onStart(() -> {
            setState(target);
            return Unit.INSTANCE;
        });
        anim.onUpdate(new OffsetSetter(property));
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        // The selector is painted first so the icons stay visible on top of it; View paints the
        // background before onDraw.
        selectorDrawable.draw(canvas);
        pmIcon.draw(canvas);
        rmIcon.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Centres the icons vertically: height 48 with size 24 gives iconTop 12.
        final var iconTop = (height - selectorSize) / 2;
        // With width 200, padding 8 and icon size 24: pmLeft = 176/4 - 12 + 8 = 40. PM then spans
        // 40..64, and RM mirrors it at 136..160.
        final var pmLeft = (width - selectorPadding * 3) / 4 - selectorSize / 2 + selectorPadding;
        final var rmRight = width - pmLeft;

        pmIcon.setBounds(new Rect(pmLeft, iconTop, pmLeft + selectorSize, iconTop + selectorSize));
        rmIcon.setBounds(new Rect(rmRight - selectorSize, iconTop, rmRight, iconTop + selectorSize));

        // Must be set before setMode below, which positions the selector from these two values.
        offsetScale = (width - selectorPadding) / 2F;
        selectorRange = (width + selectorPadding) / 2;

        // This zero-width rect at full height gives the selector its top and bottom;
        // setAniSelectorOffset keeps those and replaces left and right.
        selectorDrawable.setBounds(new Rect(0, 0, 0, height));

        setMode(state);
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // Only ACTION_DOWN is handled. Returning false for it means no further events of that
        // gesture arrive.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (!isEnabled()) {
                return false;
            }

            // With toggleOnTap, the request is always the other mode. Otherwise the touched half
            // decides, and x <= width / 2 (integer division) means PM.
            Mode state = toggleOnTap
                ? (this.state == Mode.PM ? Mode.RM : Mode.PM)
                : (event.getX() <= getWidth() / 2 ? Mode.PM : Mode.RM);

            // The state is not changed here: a differing mode is only passed to the listener, and
            // a tap on the current mode is ignored.
            if (state != this.state) {

                final var listener = modeClickListener;

                if (listener != null) {
                    listener.invoke(state);
                }

                return true;
            }

            return false;
        }

        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Disabled icons drop to alpha 130 out of 255, and the selector's colour switches from
        // activeColor to inactiveColor.
        pmIcon.setAlpha(enabled ? 255 : 130);
        rmIcon.setAlpha(enabled ? 255 : 130);

        SplitTriangleDrawable.setColors$default(selectorDrawable, 0,
            enabled ? activeColor : inactiveColor, 0, 5, null);

        invalidate();
    }

    public final void setOnModeClick(@Nullable Function1<? super Mode, Unit> value) {
        modeClickListener = value;
    }

    @Override
    protected boolean verifyDrawable(@NotNull Drawable who) {
        // Accepts invalidation requests from the two icons and from the selector.
        return Intrinsics.areEqual(who, pmIcon)
            || Intrinsics.areEqual(who, rmIcon)
            || Intrinsics.areEqual(who, selectorDrawable)
            || super.verifyDrawable(who);
    }

    public final static class Companion {

        private Companion() {
        }

        public static final void applyStates(Companion companion, Drawable pressed, Drawable normal) {
            companion.applyDrawableStates(pressed, normal);
        }

        private void applyDrawableStates(Drawable pressed, Drawable normal) {
            pressed.setState(PortalSwitcher.getPressedState());
            normal.setState(PortalSwitcher.getEmptyState());
        }
    }
}
