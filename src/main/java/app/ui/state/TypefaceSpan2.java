/*
 * Span that switches text to a given Typeface for both measuring and drawing. Because
 * updateMeasureState and updateDrawState run the same applyTypeface, layout widths match what is
 * drawn. Bold or italic that the paint's previous typeface had, but the new one lacks, is
 * simulated on the paint.
 */
package app.ui.state;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpan2 extends MetricAffectingSpan {
	private final Typeface typeface;

	public TypefaceSpan2(Typeface typeface) {
		super();
		Intrinsics.checkNotNullParameter(typeface, "typeface");
		this.typeface = typeface;
	}

	// Fakes bold/italic styles that the paint had but the new typeface lacks.
	private final void applyTypeface(Paint p) {
		Typeface old = p.getTypeface();
		// A paint with no typeface counts as style 0, normal.
		int oldStyle = old != null ? old.getStyle() : 0;
		// Keeps the style bits of the old typeface that the new one lacks (BOLD is 1, ITALIC is
		// 2). Example: old BOLD_ITALIC (3) and new ITALIC (2) give 3 & ~2 = 1, so only bold is
		// faked.
		int need = oldStyle & (~this.typeface.getStyle());
		if ((need & 1) != 0) {
			p.setFakeBoldText(true);
		}

		if ((need & 2) != 0) {
			// A negative skew slants the glyphs to the right, standing in for italic.
			p.setTextSkewX(-0.25F);
		}

		// The typeface is replaced last, because the style check above reads the old one.
		p.setTypeface(this.typeface);
	}

	@Override
	public void updateDrawState(TextPaint drawState) {
		Intrinsics.checkNotNullParameter(drawState, "drawState");
		applyTypeface((Paint)drawState);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		Intrinsics.checkNotNullParameter(paint, "paint");
		applyTypeface((Paint)paint);
	}
}
