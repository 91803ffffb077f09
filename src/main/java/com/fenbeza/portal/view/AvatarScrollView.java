/*
 * A horizontal scroll view that reports each horizontal scroll position to an optional callback
 * and can jump once to a saved position. setRestoredScrollX stores a pending x. The next
 * restoreScroll uses that x instead of its argument and then resets it to -1, so later calls fall
 * back to the argument.
 */
package com.fenbeza.portal.view;



import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public final class AvatarScrollView extends HorizontalScrollView {
	private Function1 onScrolled;
	/**
	 * -1 marks that no restore is pending.
	 */
	private int restoredScrollX = -1;

	public final void restoreScroll(int defaultPos) {
		int targetX = this.restoredScrollX;
		this.scrollTo(targetX != -1 ? targetX : defaultPos, 0);
		this.restoredScrollX = -1;
	}

	public final Function1 getOnScrolled() {
		return this.onScrolled;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		Function1 onScrolled = this.onScrolled;
		if (onScrolled != null) {
			// Only the horizontal offset is passed on; the vertical values are dropped.
			onScrolled.invoke(l);
		}

	}

	public final void setOnScrolled(Function1 _onScrolled) {
		this.onScrolled = _onScrolled;
	}

	public final void setRestoredScrollX(int _restoredScrollX) {
		this.restoredScrollX = _restoredScrollX;
	}

	public AvatarScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");
	}

	public AvatarScrollView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
		// Bit 4 of mask means defStyleAttr was omitted, and 0 is used instead, as in the
		// two-argument constructor.
		this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	public AvatarScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
	}
}
