/*
 * Predicate that is true only for IntLongPair screens. SlotFragment passes it to replaceRoot
 * together with its root handler, which works on IntLongPair slot screens.
 */
package app.events2;

import app.prefs.IntLongPair;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.screen.ScreenInfo;

final class SlotRequestFilter extends Lambda implements Function1 {
	public static final SlotRequestFilter INSTANCE = new SlotRequestFilter();

	SlotRequestFilter() {
		super(1);
	}

	public final Boolean accepts(ScreenInfo it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return it instanceof IntLongPair;
	}

	@Override
	public Object invoke(Object obj) {
		return accepts((ScreenInfo) obj);
	}
}
