/*
 * Draws one checker from a shared sprite sheet four cells wide, optionally over a shadow. setPose
 * picks the side and a resting frame, and setFrameProgress steps through the DONE, DROP_DONE or
 * KICK frames from a 0..1 progress. Both go through setFrameIndex, which turns the frame number
 * into sheet offsets for onDraw. The checker and shadow bitmaps are static, so all instances share
 * the first bitmaps loaded through SpriteCache.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import res.DimenIds;
import res.DrawableRes;

import app.util.DrawableKt;
import app.util.ResourcesKt;
import app.util.ContextExtensionsKt;

public final class CheckerView extends View {
	public enum AnimationType {
		DONE,
		DROP_DONE,
		KICK
	}
	
	public enum Pose {
		TOP, TOP_IN_AIR, TOP_TILT, TOP_TILT_FLIP, EDGE
	}
	
	private static Bitmap checkerBitmap;
	private static Bitmap shadowBitmap;
	
	/**
	 * Must be initialized before frameTable, whose initializer calls toIntArray on it; static
	 * fields initialize in source order.
	 */
	public static final SpriteCache spriteCache = new SpriteCache();
	
	// Per side: the tilt frames, then the frame sequences for DONE, DROP_DONE and KICK
	private static final int[][][] frameTable = new int[][][]{
			{{0, 1}, spriteCache.toIntArray(new IntRange(4, 11)), {4, 5, 6, 11}, {7, 10, 9, 8, 7, 6, 5, 4}},
			{{2, 3}, spriteCache.toIntArray(new IntRange(12, 19)), {12, 13, 14, 19}, {15, 18, 17, 16, 15, 14, 13, 12}}
	};
	
	public static final class SpriteCache {
		private SpriteCache() {
		}
		
		private int[] toIntArray(@NotNull final IntRange range) {
			final int[] a = new int[range.getLast() - range.getFirst() + 1];
			int i = 0;
			for (final int c : range) {
				a[i++] = c;
			}
			return a;
		}

		/**
		 * Decodes the sheet on the first call only; later calls from any instance return the
		 * cached bitmap and do not use the context.
		 */
		public Bitmap loadCheckerBitmap(@NotNull final Context context) {
			Bitmap bitmap = getCheckerBitmap();
			if (bitmap == null) {
				bitmap = BitmapDrawable.class.cast(DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.CHECKERS)).getBitmap();
				Objects.requireNonNull(bitmap);
				setCheckerBitmap(bitmap);
			}
			return bitmap;
		}

		public Bitmap loadShadowBitmap(@NotNull final Context context) {
			Bitmap bitmap = getShadowBitmap();
			if (bitmap == null) {
				bitmap = BitmapDrawable.class.cast(DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableRes.CHECKER_SHADOW)).getBitmap();
				Objects.requireNonNull(bitmap);
				setShadowBitmap(bitmap);
			}
			return bitmap;
		}
		
		@Nullable public static Bitmap getCheckerBitmap() {
			return CheckerView.checkerBitmap;
		}
		
		@Nullable public static Bitmap getShadowBitmap() {
			return CheckerView.shadowBitmap;
		}
		
		public static void setCheckerBitmap(@Nullable final Bitmap checkerBitmap) {
			CheckerView.checkerBitmap = checkerBitmap;
		}
		
		public static void setShadowBitmap(@Nullable final Bitmap shadowBitmap) {
			CheckerView.shadowBitmap = shadowBitmap;
		}
	}
	
	private final int   shadowOffset;
	private final float frameSize;
	
	@NotNull private final Bitmap shadowSheet;
	@NotNull private final Bitmap checkerSheet;
	@NotNull private final Bitmap frameBitmap;
	@NotNull private final Canvas frameCanvas;
	
	private float frameOffsetX;
	private float frameOffsetY;
	private boolean  showShadow;
	private int frameIndex;
	private int side;
	
	public CheckerView(@NotNull final Context context, @NotNull final AttributeSet attrs) {
		super(context, attrs);
		checkerSheet = spriteCache.loadCheckerBitmap(context);
		// The sheet holds four frames per row, so a sheet 256 pixels wide gives 64-pixel frames.
		frameSize = (float) checkerSheet.getWidth() / 4;
		shadowSheet = spriteCache.loadShadowBitmap(context);
		shadowOffset = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(getResources()), DimenIds.CHECKER_SHADOW_OFFSET);
		// A scratch bitmap one frame in size; onDraw copies the chosen cell into it so that only
		// that cell reaches the view's canvas.
		frameBitmap = Bitmap.createBitmap((int) frameSize, (int) frameSize, Bitmap.Config.ARGB_8888);
		frameCanvas = new Canvas(frameBitmap);
	}
	
	private void setFrameIndex(final int i) {
		if (frameIndex == i) return;
		frameIndex = i;
		// Row-major cell lookup: frame 13 is column 1, row 3, so the offsets are one and three
		// frame sizes.
		frameOffsetX = frameIndex % 4 * frameSize;
		frameOffsetY = frameIndex / 4 * frameSize;
		invalidate();
	}
	
	public static Bitmap checkerBitmap(@NotNull final Context context) {
		return spriteCache.loadCheckerBitmap(context);
	}

	public final void animate(final float progress, @NotNull final AnimationType type) {
		setFrameProgress(progress, type);
	}

	public final void setup(final boolean isWhite, @NotNull final Pose pose) {
		setPose(isWhite, pose);
	}

	/**
	 * Flattens all side-0 frame lists, the tilt frames and the three animations, and reports
	 * whether the current frame is among them.
	 */
	public boolean isFrameInTop() {
		final int[][] FRAMES = frameTable[0];
		final List list = new ArrayList<>();
		for (final int[] frames : FRAMES) {
			CollectionsKt.addAll(list, ArraysKt.toList(frames));
		}
		return list.contains(frameIndex);
	}
	
	public void setFrameProgress(final float progress, @NotNull final AnimationType type) {
		int sideType;
		switch (type) {
			case DONE:
				sideType = 1;
				break;
			case DROP_DONE:
				sideType = 2;
				break;
			case KICK:
				sideType = 3;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		final int[] animation = frameTable[side][sideType];
		// Progress is expected in 0..1; it is scaled to the last index and truncated. DONE on side
		// 0 has eight frames, so progress 0.5 gives index 3, which is frame 7, and only progress 1
		// reaches frame 11. Progress above 1 would index past the array.
		setFrameIndex(animation[(int) (progress * ArraysKt.getLastIndex(animation))]);
	}
	
	/**
	 * Shows the checker of the given colour lying flat (TOP) or in the given pose.
	 */
	public final void updateFrame(final boolean isWhite) {
		setPose(isWhite, Pose.TOP);
	}

	public final void updateFrame(final boolean isWhite, @NotNull final Pose pose) {
		setPose(isWhite, pose);
	}

	public void setPose(final boolean isOwn, @NotNull final Pose pose) {
		// The same pose maps to a different cell per side: TOP is frame 4 on side 0 and frame 12
		// on side 1.
		side = isOwn ? 0 : 1;
		final int[][] FRAMES = frameTable[side];
		// The shadow is drawn only for the flat and tilted poses, not for TOP_IN_AIR or EDGE.
		showShadow = ArraysKt.contains(new Pose[]{Pose.TOP, Pose.TOP_TILT, Pose.TOP_TILT_FLIP}, pose);
		final int index;
		switch (pose) {
			case TOP:
				// TOP and TOP_IN_AIR share the first DONE frame and differ only in the shadow;
				// EDGE takes the last DONE frame, 11 or 19.
				index = FRAMES[1][0];
				break;
			case TOP_IN_AIR:
				index = FRAMES[1][0];
				break;
			case TOP_TILT:
				index = FRAMES[0][0];
				break;
			case TOP_TILT_FLIP:
				index = FRAMES[0][1];
				break;
			case EDGE:
				index = ArraysKt.last(FRAMES[1]);
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		setFrameIndex(index);
	}
	
	@Override
	protected void onDraw(@NotNull final Canvas canvas) {
		// Cleared on each draw so that no pixels from the previous frame remain where the new cell
		// is transparent.
		frameBitmap.eraseColor(Color.TRANSPARENT);
		if (showShadow) {
			final int shadowSave = canvas.save();
			canvas.translate(0, shadowOffset);
			try {
				canvas.drawBitmap(shadowSheet, 0, 0, null);
			} finally {
				canvas.restoreToCount(shadowSave);
			}
		}
		final int frameSave = frameCanvas.save();
		// Shifting the scratch canvas by minus the cell offset puts the chosen cell at its origin;
		// the rest of the sheet falls outside the frame-sized bitmap.
		frameCanvas.translate(-frameOffsetX, -frameOffsetY);
		try {
			frameCanvas.drawBitmap(checkerSheet, 0, 0, null);
		} finally {
			frameCanvas.restoreToCount(frameSave);
		}
		canvas.drawBitmap(frameBitmap, 0, 0, null);
	}
	
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// The height adds shadowOffset so that the shadow, drawn that far down, stays inside the
		// view.
		setMeasuredDimension((int) frameSize, (int) frameSize + shadowOffset);
	}
}
