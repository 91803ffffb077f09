/*
 * Draws a thin baseline across the view, with a thicker dashed marker above it under the selected
 * slot of a horizontally scrolled row. positionFor places the marker in its slot, shifted by
 * scrollOffset. Past either edge, setNewProperties pins the marker there and widens its dash gaps
 * through setIntervals, and edgePosition holds the scroll offset where pinning began. setLayout
 * must run before positioning, because it sets the slot and content widths and the left threshold.
 * Scroll updates do not redraw while animating is set.
 */
package com.fenbeza.portal.view;



import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.portal.builders.ColorResolver;

import app.util.ContextExtensionsKt;
import app.util.ResourcesKt;
import app.util.ValueAnimatorBuilder;



import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class AvatarUnderline extends View {

	private final Paint baselinePaint;
	private final Path path;
	private final Paint dashPaint;
	private float strokeWidth;
	private float lineWidth;
	/**
	 * The dash pattern is the side group, a centre piece and the side group again, and its sum is
	 * the marker's full length.
	 */
	private float[] dashIntervals = new float[0];
	private int pointDistance;
	private int slotWidth;
	private int contentWidth;
	private int position;
	private float scrollOffset;
	private Float edgePosition;
	/**
	 * The side group: stroke, gap, stroke, gap, stroke. When the marker is pinned, only this final
	 * group of the pattern stays on screen.
	 */
	private float[] sideIntervals;
	private float drawX;
	private float startPosition;
	private float animationFraction;
	private int threshold;
	private boolean animating;

	private final void applyPosition() {
		this.setNewProperties(this.positionFor(this.position));
		this.updatePath();
	}

	private final float positionFor(int slot) {
		// Centres the marker in its slot, halving with integer division, then shifts by the
		// scroll; e.g. slotWidth 100, slot 2, marker 40 and scroll 50 give 200+30-50 = 180.
		return (float)(this.slotWidth * slot + (this.slotWidth - (int)ArraysKt.sum(this.dashIntervals)) / 2) - this.scrollOffset;
	}

	private final void updatePath() {
		this.path.reset();
		// A single horizontal line at half the stroke height, as long as the whole pattern, so the
		// DashPathEffect decides which parts are painted.
		this.path.moveTo(this.drawX, this.strokeWidth / 2.0F);
		this.path.lineTo(this.drawX + ArraysKt.sum(this.dashIntervals), this.strokeWidth / 2.0F);
		this.invalidate();
	}

	private final void updateEdge() {
		float x = this.positionFor(this.position);
		// For a slot past either edge, stores roughly the scroll offset at which positionFor
		// reaches that edge's limit; setNewProperties measures from it how far the scroll has gone
		// past the edge.
		if (x < (float)this.threshold) {
			this.edgePosition = (float)(this.position * this.slotWidth) + ((float)this.slotWidth - ArraysKt.sum(this.dashIntervals)) / 2 + ArraysKt.sum(this.dashIntervals) - ArraysKt.sum(this.sideIntervals);
		} else if (x >= (float)this.getWidth() - ArraysKt.sum(this.sideIntervals)) {
			this.edgePosition = (float)(this.position * this.slotWidth - this.getWidth()) + ((float)(this.slotWidth + 1) - ArraysKt.sum(this.dashIntervals)) / 2.0F + ArraysKt.sum(this.sideIntervals);
		} else {
			this.edgePosition = (Float)null;
		}

	}

	private final void setAnimationMovePosition(float position) {
		this.animationFraction = position;
		// Interpolates from the x captured at animation start toward the target slot, truncated to
		// whole pixels; e.g. fraction 0.5 from 100 toward 180 gives 140.
		this.setNewProperties(this.startPosition + (float)((int)((this.positionFor(this.position) - this.startPosition) * position)));
		this.updateEdge();
		this.updatePath();
	}

	private final void setIntervals(float start) {
		this.sideIntervals = new float[]{this.strokeWidth, start, this.strokeWidth, start, this.strokeWidth};
		// The four gaps add 4*start to the length, and the centre fills the rest, so the pattern
		// sums to contentWidth + 4*start.
		float totalWidth = (float)this.contentWidth + start * (float)4;
		this.dashIntervals = ArraysKt.plus(ArraysKt.plus(this.sideIntervals, new float[]{0.0F, totalWidth - ArraysKt.sum(this.sideIntervals) * (float)2, 0.0F}), this.sideIntervals);
		this.dashPaint.setPathEffect(new DashPathEffect(this.dashIntervals, 0.0F));
	}

	private final void setNewProperties(float xPosition) {
		// Without an updateEdge result, pinning starts at the current scroll, so the offset begins
		// at 0.
		if (this.edgePosition == null) {
			this.edgePosition = this.scrollOffset;
		}

		Function0 drawProvider;
		float offset;
		// Left pin: the offset grows as the scroll passes edgePosition, and the marker is drawn at
		// a negative x so only its side group shows. The right pin mirrors this. Otherwise the
		// marker sits at xPosition and pinning is cleared.
		if (xPosition < (float)this.threshold) {
			offset = this.scrollOffset - this.edgePosition;
			drawProvider = new Function0() {
				public final Float invoke() {
					return ArraysKt.sum(AvatarUnderline.this.sideIntervals) - ArraysKt.sum(AvatarUnderline.this.dashIntervals);
				}
			};
		} else if (xPosition >= (float)this.getWidth() - ArraysKt.sum(this.sideIntervals)) {
			offset = this.edgePosition - this.scrollOffset;
			drawProvider = new Function0() {
				public final Float invoke() {
					return (float)AvatarUnderline.this.getWidth() - ArraysKt.sum(AvatarUnderline.this.sideIntervals);
				}
			};
		} else {
			offset = 0.0F;
			this.edgePosition = (Float)null;
			drawProvider = new ConstantFloatProvider(xPosition);
		}

		int pointDistance = this.pointDistance;
		// Each gap is a quarter of the offset, capped at pointDistance; e.g. pointDistance 10
		// gives a gap of 6 for offset 24 and 10 for offset 60.
		this.setIntervals(offset <= (float)(pointDistance * 4) ? offset / 4.0F : (float)pointDistance);
		this.drawX = ((Number)drawProvider.invoke()).floatValue();
	}

	public final boolean isAnimating() {
		return this.animating;
	}

	public final void animateToPosition(final int newPosition, final Function1 consumer) {
		Intrinsics.checkNotNullParameter(consumer, "consumer");
		this.animating = true;
		// The move starts from where the marker is drawn now, which may be a pinned edge.
		this.startPosition = this.drawX;
		this.position = newPosition;
		this.updateEdge();
		AnimationPositionProperty positionProp = new AnimationPositionProperty(this);
		ValueAnimatorBuilder builder = new ValueAnimatorBuilder();
		builder.setDuration(200L);
		builder.setInterpolator(new AccelerateDecelerateInterpolator());
		// On end, animating is cleared and the new slot is passed to consumer.
		builder.setOnEnd(new Function0() {
			public Object invoke() {
				this.onFinished();
				return Unit.INSTANCE;
			}

			public final void onFinished() {
				AvatarUnderline.setAnimating(AvatarUnderline.this, false);
				consumer.invoke(newPosition);
			}
		});
		// Each animated fraction reaches setAnimationMovePosition through the property reference.
		builder.setOnUpdate(new FloatValueSetter(positionProp));
	}

	public final void setScrollOffset(int offset) {
		this.scrollOffset = (float)offset;
		// While animating, the offset is stored and used by later animation frames.
		if (!this.animating) {
			this.applyPosition();
		}

	}

	public final void setLayout(int slotWidth, int contentWidth) {
		this.slotWidth = slotWidth;
		this.contentWidth = contentWidth;
		this.setIntervals(0.0F);
		// With zero gaps the pattern sums to contentWidth, so e.g. stroke 4 and contentWidth 40
		// give a threshold of 12-40 = -28.
		this.threshold = (int)(ArraysKt.sum(this.sideIntervals) - ArraysKt.sum(this.dashIntervals));
		this.requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		canvas.drawPath(this.path, this.dashPaint);
		// The baseline is centred in the lineWidth band directly below the marker stroke, matching
		// the height onMeasure reserves.
		float y = this.strokeWidth + this.lineWidth / 2.0F;
		canvas.drawLine(0.0F, y, (float)this.getWidth(), y, this.baselinePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
		this.setMeasuredDimension(width, (int)(this.strokeWidth + this.lineWidth));
	}

	public final void setPosition(int position) {
		this.position = position;
		this.updateEdge();
		this.applyPosition();
	}

	public final void setScale(float scale) {
		// Repeated calls compound the scale, and lineWidth becomes a quarter of the new stroke,
		// replacing the 1-pixel default.
		this.strokeWidth *= scale;
		this.dashPaint.setStrokeWidth(this.strokeWidth);
		this.lineWidth = this.strokeWidth / (float)4;
		this.baselinePaint.setStrokeWidth(this.lineWidth);
		this.pointDistance = (int)((float)this.pointDistance * scale);
	}

	public AvatarUnderline(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");
		this.strokeWidth = (float)ResourcesKt.getDimensionPixelSizeByName(ContextExtensionsKt.wrapResources(context.getResources()), "avatar_underline_width", context.getPackageName());
		this.lineWidth = 1.0F;
		this.pointDistance = ResourcesKt.getDimensionPixelSizeByName(ContextExtensionsKt.wrapResources(context.getResources()), "avatar_point_distance", context.getPackageName());
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ColorResolver.INSTANCE.resolve("colButton"));
		paint.setStyle(android.graphics.Paint.Style.STROKE);
		paint.setStrokeWidth(this.strokeWidth);
		this.dashPaint = paint;
		this.path = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(-3026479);
		paint.setStyle(android.graphics.Paint.Style.STROKE);
		paint.setStrokeWidth(this.lineWidth);
		this.baselinePaint = paint;
		this.setIntervals(0.0F);
	}

	public static final float getAnimationMovePosition(AvatarUnderline receiver) {
		return receiver.animationFraction;
	}

	public static final float[] getDashIntervals(AvatarUnderline receiver) {
		return receiver.dashIntervals;
	}

	public static final float[] getSideIntervals(AvatarUnderline receiver) {
		return receiver.sideIntervals;
	}

	public static final void setAnimating(AvatarUnderline receiver, boolean animating) {
		receiver.animating = animating;
	}

	public static final void setAnimationPosition(AvatarUnderline receiver, float position) {
		receiver.setAnimationMovePosition(position);
	}
}
