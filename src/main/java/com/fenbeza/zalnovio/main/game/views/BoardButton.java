/*
 * Lifts the button while it is pressed and lowers it again on release, on cancel, or when the
 * finger slides off the button. onTouchEvent reads each touch event, setElevationPressed turns
 * each change of pressed state into one animateElevation call between two elevations taken from
 * dimension resources, and every event still goes to the superclass, so click handling is
 * unchanged. Subclasses decide through canPress whether the press is shown.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.fenbeza.views.VectorDrawableTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import res.DimenIds;

import app.util.ResourcesKt;
import app.util.ContextExtensionsKt;

public class BoardButton extends VectorDrawableTextView {
	private final float restingElevation;
	private float        pressedElevation;
	private boolean      elevationPressed;
	
	private final Rect bounds = new Rect();
	
	public BoardButton(@NotNull final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		pressedElevation = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(context.getResources()), DimenIds.BOARD_BUTTON_PRESSED_ELEVATION);
		restingElevation = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(context.getResources()), DimenIds.BOARD_BUTTON_RESTING_ELEVATION);
	}
	
	/**
	 * Returns early when the state is unchanged, so repeated MOVE events outside the button do not
	 * restart the animation.
	 */
	private void setElevationPressed(final boolean pressed) {
		if (elevationPressed == pressed) return;
		elevationPressed = pressed;
		if (pressed) animateElevation(restingElevation, pressedElevation);
		else animateElevation(pressedElevation, restingElevation);
	}
	
	/**
	 * Animates a 0..1 fraction over 150 ms and maps it linearly onto the elevation; with from 2
	 * and to 8, fraction 0.5 gives 5.
	 */
	private void animateElevation(final float from, final float to) {
		final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(150);
		animator.addUpdateListener(animation -> setElevation(from + (to - from) * animation.getAnimatedFraction()));
		animator.start();
	}
	
	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		bounds.set(left, top, right, bottom);
	}
	
	@Override
	public boolean onTouchEvent(@NotNull final MotionEvent event) {
		if (canPress()) switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Touch coordinates are local to this view, so the bounds are reset to 0..width by
				// 0..height before MOVE tests them.
				bounds.set(0, 0, getWidth(), getHeight());
				setElevationPressed(true);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!bounds.contains((int) event.getX(), (int) event.getY())) {
					setElevationPressed(false);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setElevationPressed(false);
				break;
		}
		return super.onTouchEvent(event);
	}
	
	protected boolean canPress() {
		return isEnabled();
	}
}
