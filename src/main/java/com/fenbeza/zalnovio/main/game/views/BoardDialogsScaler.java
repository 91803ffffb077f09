/*
 * Centres a scaled child inside this layout. onSizeChanged computes the offsets that centre the
 * child's scaled size, the draw hook translates by those offsets and then scales, and the touch
 * hook applies the inverse so that touches land in the child's unscaled coordinates. A child must
 * exist at index 0 whenever the size changes.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenbeza.views.ScalingFrameLayout;

import org.jetbrains.annotations.NotNull;

public final class BoardDialogsScaler extends ScalingFrameLayout {
	public BoardDialogsScaler(@NotNull final Context context, @NotNull final AttributeSet attrs) {
		super(context, attrs);
	}
	
	private float offsetX;
	private float offsetY;
	
	@Override
	protected MotionEvent transformTouchEvent(@NotNull final MotionEvent ev) {
		// Inverse of the draw transform: subtract the offset, then divide by the scale. With
		// offset 300 and scale 0.5, x 500 becomes 400. The event is changed in place.
		final Matrix m = new Matrix();
		m.preTranslate(-offsetX, -offsetY);
		final float one = 1;
		m.postScale(one / getChildScaleX(), one / getChildScaleY());
		ev.transform(m);
		return ev;
	}
	
	@Override
	protected void transformChildCanvasBeforeDraw(@NotNull final Canvas canvas, @NotNull final View child,
	                                      @NotNull final Function1 callback) {
		final float tx = offsetX;
		final float ty = offsetY;
		// Restoring in finally blocks returns the canvas to its saved state even if drawing the
		// child throws.
		final int outer = canvas.save();
		canvas.translate(tx, ty);
		try {
			final float scaleX = getChildScaleX();
			final float scaleY = getChildScaleY();
			final int id = canvas.save();
			canvas.scale(scaleX, scaleY, 0, 0);
			try {
				callback.invoke(canvas);
			} finally {
				canvas.restoreToCount(id);
			}
		} finally {
			canvas.restoreToCount(outer);
		}
	}
	
	@Override
	protected void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		final float childW = getChildAt(0).getMeasuredWidth() * getChildScaleX();
		final float childH = getChildAt(0).getMeasuredHeight() * getChildScaleY();
		final float two = 2;
		// With width 1000, measured child width 800 and scale 0.5, the scaled width is 400 and
		// offsetX is 300.
		offsetX = (w - childW) / two;
		offsetY = (h - childH) / two;
	}
}
