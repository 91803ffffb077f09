/*
 * A button whose measured height is always exactly desiredHeight, 36 dp by default, whatever the
 * parent's height constraint; its width is measured normally.
 */
package com.fenbeza.portal.view;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.util.DimensionKt;


public final class FixedHeightButton extends AppCompatButton {
	private int desiredHeight;

	public final int getDesiredHeight() {
		return this.desiredHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, android.view.View.MeasureSpec.makeMeasureSpec(this.desiredHeight, android.view.View.MeasureSpec.EXACTLY));
	}

	/**
	 * Takes effect at the next measure; this setter does not request a layout itself.
	 */
	public final void setDesiredHeight(int height) {
		this.desiredHeight = height;
	}

	public FixedHeightButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
		this.desiredHeight = DimensionKt.dpToPxInt(36);
	}
}
