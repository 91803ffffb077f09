/*
 * Draws one die face cut from a dice sprite sheet sixteen frames wide, optionally with one or two
 * ring outlines, and keeps a separate shadow view in step with it. setDie picks the resting frame
 * for the die's first value, and setFrameIndex turns any frame number into sheet offsets. onDraw
 * then clips to one frame-sized square and draws the sheet shifted by those offsets. When an owned
 * shadow is set, alpha, visibility, horizontal scale and translation set on this view are copied
 * to it or adapted for it.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import board.render.Skin;

import java.util.List;
import java.util.Objects;

import app.zalnovio.Die;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import res.DimenIds;
import res.DrawableRes;

import app.util.ContextColorKt;
import app.util.DrawableKt;
import app.util.ResourcesKt;
import app.util.ContextExtensionsKt;

public final class DieView extends View {
	public static final Companion companion = new Companion();

	/**
	 * Range 0 is shared; range n holds the frames used when getFirst() is n, and its last frame is
	 * the one setDie shows.
	 */
	private static final IntRange[] frameRanges = new IntRange[]{
			new IntRange(0, 15),
			new IntRange(16, 55),
			new IntRange(56, 95),
			new IntRange(96, 135),
			new IntRange(136, 175),
			new IntRange(176, 215),
			new IntRange(216, 255)
	};
	
	private final float  innerRadius;
	private final float outerRadius;
	private final int strokeWidth;
	private final int viewSize;
	private final int drawOrigin;
	private final Rect clipBounds;
	@NotNull private final Bitmap sourceBitmap;
	private final int frameSize;
	private final Paint bitmapPaint;
	private final Paint strokePaint;
	@Nullable private View ownedShadow;
	
	@NotNull private Die die;
	private int frameIndex;
	private int offsetX;
	private int offsetY;
	private boolean drawCircles;
	private boolean mirror;
	
	public DieView(@NotNull final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		sourceBitmap = BitmapDrawable.class.cast(DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.DICE)).getBitmap();
		Objects.requireNonNull(sourceBitmap);
		frameSize = sourceBitmap.getWidth() / 16;
		innerRadius = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(getResources()), DimenIds.DIE_INNER_RADIUS);
		outerRadius = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(getResources()), DimenIds.DIE_OUTER_RADIUS);
		strokeWidth = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(getResources()), DimenIds.DIE_STROKE_WIDTH);
		// With outer radius 40 and stroke 4 the view is 84 pixels square, which fits the outer
		// ring plus half the stroke on each side.
		viewSize = (int) (2 * outerRadius + strokeWidth);
		// Centres the frame in the view: with a 64-pixel frame this gives 40 + 2 - 32 = 10. The
		// halves of the stroke and of the frame use integer division.
		drawOrigin = (int) (outerRadius + strokeWidth / 2 - frameSize / 2);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		} else bitmapPaint = null;

		final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setStyle(Paint.Style.STROKE);
		// Measuring once here makes getMeasuredWidth and getMeasuredHeight return viewSize before
		// the first layout pass; the shadow translation overrides use those values.
		this.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
		this.strokePaint = strokePaint;
		die = new Die(0, 0, 2, null);
		clipBounds = new Rect(drawOrigin, drawOrigin, drawOrigin + frameSize, drawOrigin + frameSize);
	}
	
	private void drawDie(@NotNull final Canvas canvas) {
		// The clip keeps only the cell that lands at drawOrigin and cuts off the rest of the sheet
		// drawn around it.
		canvas.clipRect(clipBounds);
		canvas.drawBitmap(sourceBitmap, drawOrigin - offsetX, drawOrigin - offsetY, bitmapPaint);
	}
	
	public void applyBoardColor(@NotNull final Skin boardRes) {
		strokePaint.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(getContext()), boardRes.getSecondary()));
	}
	
	@NotNull public List<Integer> getFrameList(final int color) {
		// Returns range 0 followed by the range at index color, so color must be between 1 and 6.
		final List list = CollectionsKt.toMutableList(frameRanges[0]);
		list.addAll(CollectionsKt.toList(frameRanges[color]));
		return list;
	}
	
	@NotNull
	public final Die getDie() {
		return die;
	}
	
	public final int getFrameIndex() {
		return frameIndex;
	}
	
	public final float getOuterRadius() {
		return outerRadius;
	}
	
	@Nullable
	public final View getOwnedShadow() {
		return ownedShadow;
	}
	
	public final int getStrokeWidth() {
		return strokeWidth;
	}
	
	public final int getViewSize() {
		return viewSize;
	}
	
	@Override
	protected void onDraw(@NotNull final Canvas canvas) {
		// Nothing is drawn while the first value is zero; setDie also hides the shadow in that
		// case.
		if (die.isFirstZero()) return;
		if (this.drawCircles) {
			float center = viewSize / 2F;
			// A second value of 1 draws only the outer ring; 2 or more adds the inner ring.
			if (die.getSecond() > 0) {
				canvas.drawCircle(center, center, outerRadius, strokePaint);
			}
			if (die.getSecond() > 1) {
				canvas.drawCircle(center, center, innerRadius, strokePaint);
			}
		}
		final int id = canvas.save();
		try {
			if (mirror) {
				// Mirrors about the frame's own vertical centre line, so the flipped image stays
				// inside the clip square.
				final float root = drawOrigin + frameSize / 2F;
				final int i = canvas.save();
				canvas.scale(-1f, 1f, root, 0f);
				try {
					drawDie(canvas);
				} finally {
					canvas.restoreToCount(i);
				}
			} else {
				drawDie(canvas);
			}
		} finally {
			canvas.restoreToCount(id);
		}
	}
	
	@Override
	protected void onMeasure(final int measured_widthMeasureSpec, final int measured_heightMeasureSpec) {
		setMeasuredDimension(viewSize, viewSize);
	}
	
	@Override
	public void setAlpha(final float alpha) {
		super.setAlpha(alpha);
		if (ownedShadow != null) ownedShadow.setAlpha(alpha);
	}
	
	public final void setDie(@NotNull final Die value) {
		if (Objects.equals(die, value)) return;
		die = value;
		// For example, a first value of 3 selects range 96..135 and shows frame 135.
		setFrameIndex(frameRanges[value.getFirst()].getLast());
		if (ownedShadow != null) ownedShadow.setVisibility(die.getFirst() != 0 ? VISIBLE : GONE);
		invalidate();
	}
	
	public final boolean getDrawCircles() {
		return drawCircles;
	}

	public final void setDrawCircles(final boolean value) {
		drawCircles = value;
		invalidate();
	}
	
	public final void setFrameIndex(final int index) {
		if (frameIndex == index) return;
		frameIndex = index;
		// Row-major: frame 35 with 64-pixel frames gives offsetX 192 (column 3) and offsetY 128
		// (row 2).
		offsetX = frameIndex % 16 * frameSize;
		offsetY = frameIndex / 16 * frameSize;
		invalidate();
	}

	public final boolean getMirror() {
		return mirror;
	}

	public final void setMirror(final boolean value) {
		mirror = value;
		invalidate();
	}

	public final void setOwnedShadow(@Nullable final View diceShadow) {
		ownedShadow = diceShadow;
	}
	
	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		if (ownedShadow != null) {
			final View dshadow = ownedShadow;
			// Centres the shadow under the die, moves it down by its height times the extra scale,
			// and scales it by half the extra scale. With scaleX 1.4 the shadow moves down 0.4 of
			// its height and is scaled to 1.2 on both axes.
			final float ty = (getTranslationY()) + getMeasuredHeight() / 2 - dshadow.getMeasuredHeight() / 2;
			dshadow.setTranslationY(ty + dshadow.getMeasuredHeight() * (scaleX - 1));
			float s = 1 + (scaleX - 1) / 2;
			dshadow.setScaleX(s);
			dshadow.setScaleY(dshadow.getScaleX());
		}
	}
	
	@Override
	public void setTranslationX(float translationX) {
		super.setTranslationX(translationX);
		if (ownedShadow != null) {
			final View dshadow = ownedShadow;
			// Aligns the shadow's horizontal centre with the die's centre; the measured sizes are
			// halved with integer division.
			dshadow.setTranslationX(translationX + getMeasuredWidth() / 2 - dshadow.getMeasuredWidth() / 2);
		}
	}
	
	@Override
	public void setTranslationY(float translationY) {
		super.setTranslationY(translationY);
		if (ownedShadow != null) {
			final View dshadow = ownedShadow;
			dshadow.setTranslationY(translationY + getMeasuredHeight() / 2 - dshadow.getMeasuredHeight() / 2);
		}
	}
	
	@Override
	public void setVisibility(int i) {
		super.setVisibility(i);
		if (ownedShadow != null) ownedShadow.setVisibility(i);
	}
	
	public static final class Companion {
		private Companion() {
		}
	}
}
