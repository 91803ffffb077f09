/*
 * A BoardButton whose press effect and background follow a click-available flag instead of the
 * enabled state; setEnabled also updates the flag. Both backgrounds come from the layout
 * attributes, and the click listener receives the flag on each click.
 */
package com.fenbeza.zalnovio.main.game.views;


import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import res.Styleable;

public final class ConcedeMenuButton extends BoardButton {
	private Drawable disabledBackground;
	private Drawable enabledBackground;
	
	public ConcedeMenuButton(@NotNull final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ATTRS);
		disabledBackground = typedArray.getDrawable(Styleable.DISABLED_BACKGROUND);
		typedArray.recycle();
		// android:background is read through an attribute array with one entry, so its value is at
		// index 0.
		typedArray = context.obtainStyledAttributes(attrs, ArraysKt.toIntArray(new Integer[]{android.R.attr.background}));
		enabledBackground = typedArray.getDrawable(0);
		typedArray.recycle();
	}

	public void setClickAvailable(final boolean clickAvailable) {
		this.clickAvailable = clickAvailable;
		// When a background attribute was missing, the current background is left unchanged.
		if (clickAvailable) {
			if (enabledBackground != null) setBackground(enabledBackground);
		} else if (disabledBackground != null) {
			setBackground(disabledBackground);
		}
	}
	
	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		setClickAvailable(enabled);
	}
	
	@Override
	protected boolean canPress() {
		return clickAvailable;
	}
	
	private boolean clickAvailable = true;
	
	public void setClickListener(@NotNull final Function1 listener) {
		// After setClickAvailable(false) alone, the view stays enabled, so clicks still arrive and
		// the listener gets false.
		setOnClickListener(v -> listener.invoke(clickAvailable));
	}
}
