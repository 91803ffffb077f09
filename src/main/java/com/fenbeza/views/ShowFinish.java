/*
 * End action for a ContentSwitcher's second stage: it clears the animating flag, then, unless the
 * switcher is paused, runs the pending OnceAction if one is set.
 */
package com.fenbeza.views;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class ShowFinish extends Lambda implements Function0 {
	ShowFinish(ContentSwitcher switcher) {
		super(0);
		this.switcher = switcher;
	}

	private final ContentSwitcher switcher;

	@Override
	public Object invoke() {
		this.onShown();
		return Unit.INSTANCE;
	}

	public final void onShown() {
		ContentSwitcher.setAnimating(switcher, false);
		if (ContentSwitcher.getPaused(switcher)) return;
		ContentSwitcher.OnceAction callback = ContentSwitcher.getCallback(switcher);
		if (callback != null)
			callback.runOnce();
	}
}
