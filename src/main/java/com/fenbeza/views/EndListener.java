/*
 * Animator listener that runs the stored callback when an animation ends; Android delivers
 * onAnimationEnd after a cancel as well, so the callback also runs for cancelled animations.
 */
package com.fenbeza.views;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class EndListener extends AnimatorListenerAdapter {
	public EndListener(Function0 callback) {
		this.callback = callback;
	}

	final Function0 callback;

	public void onAnimationEnd(@NotNull Animator animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
		this.callback.invoke();
	}
}
