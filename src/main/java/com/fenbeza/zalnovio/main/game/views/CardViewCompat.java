/*
 * A CardView with the same constructor arguments that passes measuring straight to CardView, so
 * any sizing change for this card belongs in onMeasure.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardViewCompat extends CardView {
	public CardViewCompat(@NotNull final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
