/*
 * A text view that, after each layout, trims its text to fit the view height and ends it with an
 * ellipsis.
 */
package com.fenbeza.portal.view;



import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class EllipsizedTextView extends AppCompatTextView {
	@Override
	protected void onLayout(boolean changed, int left, int top, int width, int height) {
		super.onLayout(changed, left, top, width, height);
		this.ellipsizeToFit();
	}

	private final void ellipsizeToFit() {
		int lineCount = this.getLineCount();
		int lineHeight = this.getLineHeight();
		int viewHeight = this.getHeight();
		// Runs only when multi-line text overflows and at least one line fits; e.g. line height
		// 20, height 50 and 4 lines give 80 > 50.
		if (lineCount > 1 && lineHeight <= viewHeight && lineHeight * lineCount > viewHeight) {
			CharSequence text = this.getText();

			CharSequence cutText;
			// Removes one character per pass and re-measures after each setText; with height 50
			// and line height 20 it stops at 2 lines.
			for(cutText = text; lineCount * lineHeight > viewHeight; lineCount = this.getLineCount()) {
				cutText = cutText.subSequence(0, cutText.length() - 1);
				this.setText(cutText);
			}

			SpannableStringBuilder builder = new SpannableStringBuilder(cutText);
			if (builder.length() > 0) {
				// Appends the ellipsis after the last kept character.
				builder.replace(builder.length() - 1, builder.length(), builder.subSequence(builder.length() - 1, builder.length()) + "\u2026");
			}

			this.setText(builder);
			// If the ellipsis pushes text onto another line, the two characters before the last
			// one are deleted. Any exception, such as from fewer than three characters, is caught
			// and dropped.
			if (lineHeight * this.getLineCount() > viewHeight) {
				try {
					Result.Companion companion = Result.Companion;
					builder.delete(builder.length() - 3, builder.length() - 1);
					this.setText(builder);
					// Result.constructor-impl(Unit.INSTANCE) stood here: an identity whose value was unused.
				} catch (Throwable e) {
					Result.Companion companion = Result.Companion;
					ResultKt.createFailure(e);
				}
			}
		}

	}

	public EllipsizedTextView(Context context, AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	public EllipsizedTextView(Context context, AttributeSet attr, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
		this(context, attr, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	public EllipsizedTextView(Context context, AttributeSet attr) {
		this(context, attr, 0, 4, (DefaultConstructorMarker)null);
	}

}
