/*
 * Slides a group of views in or out along one direction while fading them, and staggers each
 * view's start delay and duration. The widest view for horizontal moves, or the tallest view for
 * vertical moves, sets the travel distance. Every view is first placed at its starting offset and
 * alpha. Then each view's ViewPropertyAnimator is set up to reach the end state. Only the last
 * view's animator gets the end listener.
 */
package com.fenbeza.views;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.jvm.functions.Function0;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.collections.CollectionsKt;

import java.util.Arrays;

public final class SlideAnimator {
	private SlideAnimator() {
	}

	/**
	 * Unboxes the function's Integer result so it can act as a Comparator for maxWithOrNull.
	 */
	private static final int compareWithWidthComparator(Function2 $tmp0, Object first, Object second) {
		Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
		return ((Number) $tmp0.invoke(first, second)).intValue();
	}

	private static final int compareWithHeightComparator(Function2 $tmp0, Object first, Object second) {
		Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
		return ((Number) $tmp0.invoke(first, second)).intValue();
	}

	/**
	 * Throws IllegalStateException when views is empty, because no reference view exists. View i
	 * starts after i*ordinal ms and runs for duration+i*ordinal ms. For slideIn with three views,
	 * the delays are 0, 30 and 60, the durations are 250, 280 and 310, and the method returns 340,
	 * one step past the last duration.
	 */
	public final long animateSlide(boolean in, Direction direction, long ordinal, long duration, Function0 endAction, View... views) {
		Intrinsics.checkNotNullParameter(direction, "direction");
		Intrinsics.checkNotNullParameter(views, "views");
		float startAlpha = in ? 0.0f : 1.0f;

		Iterable<View> viewsIterable = CollectionsKt.listOf(Arrays.copyOf(views, views.length));
		for (View view : viewsIterable) {
			view.setAlpha(startAlpha);
			view.setVisibility(View.VISIBLE);
		}
		View referenceOption;
		// Depends on LEFT and RIGHT being declared before UP in Direction; reordering the enum
		// would change which axis a direction uses.
		if (direction.ordinal() < Direction.UP.ordinal()) {
			Function2 widthComparator = WidthComparator.INSTANCE;
			referenceOption = CollectionsKt.<View>maxWithOrNull(viewsIterable, (first, second) -> compareWithWidthComparator(widthComparator, first, second));
		}
		else {
			Function2 heightComparator = HeightComparator.INSTANCE;
			referenceOption = CollectionsKt.<View>maxWithOrNull(viewsIterable, (first, second) -> compareWithHeightComparator(heightComparator, first, second));
		}
		View reference = referenceOption;
		if (reference == null)
			throw new IllegalStateException();
		// Horizontal travel is one reference width; vertical travel is four reference heights, so
		// a 50-pixel-tall view moves 200 pixels.
		float scale = direction.ordinal() < Direction.UP.ordinal() ? (float) reference.getWidth() : reference.getHeight() * 4.0f;
		switch (direction) {
			case LEFT: {
				if (in)
					for (var view : viewsIterable)
						view.setTranslationX(scale);
				else
					for (var view : viewsIterable)
						view.setTranslationX(0.0f);
				break;
			}
			case RIGHT: {
				if (in)
					for (var view : viewsIterable)
						view.setTranslationX(-scale);
				else
					for (var view : viewsIterable)
						view.setTranslationX(0.0f);
				break;
			}
			case UP: {
				if (in)
					for (var view : viewsIterable)
						view.setTranslationY(scale);
				else
					for (var view : viewsIterable)
						view.setTranslationY(0.0f);
				break;
			}
			case DOWN: {
				if (in)
					for (var view : viewsIterable)
						view.setTranslationY(-scale);
				else
					for (var view : viewsIterable)
						view.setTranslationY(0.0f);
				break;
			}
		}

		float alpha = 1.0f - startAlpha;

		ViewPropertyAnimator animator = null;
		long startDelay = 0L;
		for (var view : views) {
			animator = view.animate();
			// view.animate() returns the same animator object for a view, so this clears any
			// listener left on it by an earlier call.
			animator.setListener(null);
			animator.alpha(alpha);
			if (in) {
				switch (direction) {
					case LEFT:
					case RIGHT:
						animator.translationX(0.0f);
						break;
					case UP:
					case DOWN:
						animator.translationY(0.0f);
						break;
				}
			} else {
				switch (direction) {
					case LEFT:
						animator.translationX(-scale);
						break;
					case RIGHT:
						animator.translationX(scale);
						break;
					case UP:
						animator.translationY(-scale);
						break;
					case DOWN:
						animator.translationY(scale);
						break;
				}
			}
			animator.setStartDelay(startDelay);
			animator.setDuration(duration);
			startDelay += ordinal;
			duration += ordinal;
		}
		// The last view has the largest delay and the longest duration, so its animator finishes
		// last and carries endAction.
		if (animator != null && endAction != null)
			animator.setListener(new EndListener(endAction));
		return duration;
	}

	public final long slideIn(Direction direction, View... views) {
		Intrinsics.checkNotNullParameter(direction, "direction");
		Intrinsics.checkNotNullParameter(views, "views");
		return animateSlide(true, direction, 30L, 250L, null, Arrays.copyOf(views, views.length));
	}

	public enum Direction {
		LEFT,
		RIGHT,
		UP,
		DOWN;

		private static final EnumEntries<Direction> entries = EnumEntriesKt.enumEntries(values());
	}

	public static final SlideAnimator INSTANCE = new SlideAnimator();
}
