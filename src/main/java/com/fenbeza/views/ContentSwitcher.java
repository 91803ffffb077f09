/*
 * Switches between two views in two stages. showContent shrinks the first constructor view's
 * SCALE_X from 1 to 0 over 200 ms. When that ends, the first view is hidden and re-enabled, and a
 * 200 ms SCALE_X animation starts on the second view through ValueAnimatorBuilder, with ShowFinish
 * as its end action. ShowFinish clears the animating flag and fires the pending callback once. The
 * anonymous listener and ShowFinish reach the private state through the static accessors. Calling
 * showContent while a switch is running cancels the current animator and starts over.
 */
package com.fenbeza.views;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.jvm.functions.Function0;

import app.util.ValueAnimatorBuilder;

import org.jetbrains.annotations.NotNull;

public final class ContentSwitcher {
	private final @NotNull View content;
	private final @NotNull View loading;

	/**
	 * Set at the start of crossfade and cleared by ShowFinish or by a paused end handler;
	 * showContent uses it to decide whether to cancel the running animator first.
	 */
	private boolean animating;
	private boolean animate;
	private boolean paused;

	/**
	 * Replaced on each showWithCallback, so a new callback can run even if an earlier one already
	 * fired.
	 */
	private OnceAction pendingAction;

	private Animator currentAnimator;

	public ContentSwitcher(@NotNull View content, @NotNull View loading) {
		Intrinsics.checkNotNullParameter(content, "content");
		Intrinsics.checkNotNullParameter(loading, "loading");
		this.content = content;
		this.loading = loading;
		animate = true;
	}

	public static final boolean getPaused(ContentSwitcher switcher) {
		return switcher.paused;
	}

	public static final OnceAction getCallback(ContentSwitcher switcher) {
		return switcher.pendingAction;
	}

	public static final void setAnimating(ContentSwitcher switcher, boolean animating) {
		switcher.animating = animating;
	}

	private void crossfade(View $this$crossfade, View hidden) {
		animating = true;
		hidden.setScaleX(1.0f);
		hidden.setVisibility(View.VISIBLE);
		ObjectAnimator animator = ObjectAnimator.ofFloat(hidden, AnimatedProperty.SCALE_X.getPropertyName(), 1.0f, 0.0f);
		Intrinsics.checkNotNull(animator);
		currentAnimator = animator;
		animator.addListener(new Animator.AnimatorListener() {
			// Android calls onAnimationEnd after onAnimationCancel too, so this flag stops a
			// cancelled first stage from starting the second stage.
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (cancelled) {
					return;
				}
				if (getPaused(ContentSwitcher.this)) {
					setAnimating(ContentSwitcher.this, false);
					return;
				}
				hidden.setVisibility(View.INVISIBLE);
				hidden.setEnabled(true);
				$this$crossfade.setVisibility(View.VISIBLE);
				View view = $this$crossfade;
				AnimatedProperty property = AnimatedProperty.SCALE_X;
				ValueAnimatorBuilder builder = new ValueAnimatorBuilder();
				builder.setEndAction(new ShowFinish(ContentSwitcher.this));
				builder.setDuration(200L);
				builder.start(view, property);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationStart(Animator animation) {
			}
		});
		animator.setDuration(200L);
		animator.start();
	}

	public final void resume() {
		paused = false;
		showContent();
	}

	public final ContentSwitcher withoutAnimation() {
		animate = false;
		return this;
	}

	public final void showWithCallback(@NotNull Function0 callback) {
		Intrinsics.checkNotNullParameter(callback, "callback");
		pendingAction = new OnceAction(callback);
		resume();
	}
	public final void showContent() {
		content.setEnabled(false);
		if (animating) {
			content.clearAnimation();
			loading.clearAnimation();
			if (currentAnimator != null) {
				currentAnimator.cancel();
			}
		}
		crossfade(loading, content);
	}
	/**
	 * Wraps a function so that only the first runOnce call invokes it; later calls return without
	 * doing anything.
	 */
	static final class OnceAction {
		private final @NotNull Function0 postAction;
		private boolean invoked;

		public OnceAction(@NotNull Function0 postAction) {
			this.postAction = postAction;
		}

		public final void runOnce() {
			if (invoked) return;
			invoked = true;
			this.postAction.invoke();
		}
	}
}
