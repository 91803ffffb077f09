/*
 * Replaces the receiver view with otherView by building a ContentSwitcher that takes the receiver
 * as content, then runs callback at most once when the switch completes.
 */
package com.fenbeza.views;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import kotlin.jvm.functions.Function0;

public abstract class ContentSwitchKt {
	public static final void switchView(View $this$switchView, View otherView, Function0 callback) {
		Intrinsics.checkNotNullParameter($this$switchView, "<this>");
		Intrinsics.checkNotNullParameter(otherView, "otherView");
		Intrinsics.checkNotNullParameter(callback, "callback");
		new ContentSwitcher($this$switchView, otherView).withoutAnimation().showWithCallback(callback);
	}
}
