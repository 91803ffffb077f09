/*
 * A colourable text view that shows a character count against limits and reports whether the count
 * is within them. setCount stores the count, refreshes the label and returns false when the count
 * is out of range; setLimits clears the label when neither limit is positive.
 */
package com.fenbeza.portal.view;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;


public final class CharCounter extends ColorableTextView {
	private Integer count;
	private int maxCount;
	private int minCount;

	private final void updateText() {
		if (this.count != null) {
			int actualCount = count.intValue();
			if (this.maxCount > 0) {
				// With a minimum the label is just the count; without one it is count/max, e.g.
				// 12/40. Nothing is shown without a positive max.
				this.setText(this.minCount > 0 ? String.valueOf(actualCount) : actualCount + "/" + this.maxCount);
			}

		}
	}

	public final boolean isOutOfRange() {
		if (this.count != null) {
			int count = this.count.intValue();
			int maxCount = this.maxCount;
			// A count of 0 never breaks the minimum, and non-positive limits are ignored.
			if (1 <= maxCount && maxCount < count || 1 <= count && count < this.minCount) {
				return true;
			}
		}

		return false;
	}

	public final void setLimits(int minChars, int maxChars) {
		this.maxCount = maxChars;
		this.minCount = minChars;
		if (this.maxCount <= 0 && this.minCount <= 0) {
			this.setText((CharSequence)"");
		} else {
			this.updateText();
		}

	}

	public final boolean setCount(int newCount) {
		this.count = newCount;
		this.updateText();
		return !this.isOutOfRange();
	}

	public CharCounter(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");
	}
}
