/*
 * A text view whose colour follows a selection state, taken from a colour state list in its styled
 * attributes, with a default when no list is given. onIndexSelected treats its argument as a
 * single state and applies the matching colour, or the default if nothing matches.
 */
package com.fenbeza.portal.view;

import kotlin.jvm.internal.Intrinsics;
import app.portal.builders.ColorResolver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.bridge.MenuIds;
import app.bridge.StyleableIds;


public class ColorableTextView extends AppCompatTextView implements SelectionListener {
	/**
	 * Primary text colour with alpha 138 out of 255, used when no state matches.
	 */
	private final int defaultColor = ColorResolver.INSTANCE.resolveWithAlpha("colPrimText", 138);

	private final ColorStateList colorStates;

	@Override
	public final void onIndexSelected(int selection) {
		final int newColor = this.colorStates.getColorForState(new int[]{selection}, defaultColor);
		if (this.getCurrentTextColor() != newColor) {
			this.setTextColor(newColor);
		}
	}

	public ColorableTextView(Context context, AttributeSet attributes) {
		super(context, attributes);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attributes, "attrs");

		final TypedArray attr = context.obtainStyledAttributes(attributes, StyleableIds.colorableTextView);
		Intrinsics.checkNotNullExpressionValue(attr, "obtainStyledAttributes(...)");

		ColorStateList stateList = attr.getColorStateList(StyleableIds.textColor);
		if (stateList == null) {
			stateList = new ColorStateList(new int[][]{{ MenuIds.stateEnabled }}, new int[]{defaultColor});
		}
		this.colorStates = stateList;
		// Applies the enabled-state colour straight away, so the starting text colour comes from
		// the list.
		this.onIndexSelected(MenuIds.stateEnabled);
		attr.recycle();
	}
}
