/*
 * Stacks checkers in the EDGE pose along the left side, growing from the top or from the bottom
 * depending on the content gravity. positionChecker sets each checker's pose and margins using
 * computeOffset, and the drawing order is reversed for bottom gravity.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import res.DimenIds;

import app.util.ResourcesKt;
import com.fenbeza.views.ViewUtils;
import app.util.ContextExtensionsKt;

public class DoneCheckerStack extends CheckerStackView {
	public DoneCheckerStack(@NotNull final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		topOffset = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(getResources()), DimenIds.DONE_STACK_TOP_OFFSET);
		bottomOffset = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(getResources()), DimenIds.DONE_STACK_BOTTOM_OFFSET);
		childSpacing = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(getResources()), DimenIds.DONE_STACK_SPACING);
		leftMargin = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(getResources()), DimenIds.DONE_STACK_LEFT_MARGIN);
	}
	
	private final int topOffset;
	private final int bottomOffset;
	private final int childSpacing;
	private final int leftMargin;
	
	@Override
	protected int computeOffset(final int childCount, final int index) {
		// Starts the gravity's offset beyond the edge and steps by the spacing: with top offset 10
		// and spacing 6, index 3 gives 8.
		return -((getContentGravity() == Gravity.BOTTOM) ? bottomOffset : topOffset) + childSpacing * index;
	}
	
	@Override
	protected int getChildDrawingOrder(final int childCount, final int i) {
		if (getContentGravity() == Gravity.BOTTOM) {
			// With 5 children and bottom gravity, i 0 returns 4, so the drawing order is reversed.
			return childCount - 1 - i;
		} else {
			return i;
		}
	}
	
	@Override
	protected int getContentHorizontalGravity() {
		return Gravity.LEFT;
	}
	
	@Override
	protected void positionChecker(@NotNull final CheckerView checker, final int index, final boolean my) {
		checker.setPose(my, CheckerView.Pose.EDGE);
		ViewUtils.marginParams(checker).leftMargin = leftMargin;
		int offset = computeOffset(getChildCount(), index);
		// Only BOTTOM and TOP set a vertical margin; any other gravity leaves the margins as they
		// were.
		switch (getContentGravity()) {
			case Gravity.BOTTOM:
				ViewUtils.marginParams(checker).bottomMargin = offset;
				break;
			case Gravity.TOP:
				ViewUtils.marginParams(checker).topMargin = offset;
				break;
		}
		// Margin changes take effect only at the next layout, so a layout is requested.
		checker.requestLayout();
	}
}
