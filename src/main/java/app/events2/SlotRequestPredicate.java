/*
 * Predicate that is true only for IntLongPair screens. SlotFragment's root handler uses it with
 * findScreen to look up an existing slot screen and swap it when it differs.
 */
package app.events2;

import app.prefs.IntLongPair;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.screen.ScreenInfo;

final class SlotRequestPredicate extends Lambda implements Function1 {
	public static final SlotRequestPredicate INSTANCE = new SlotRequestPredicate();

	SlotRequestPredicate() {
		super(1);
	}

	public final Boolean accepts(ScreenInfo screen) {
		Intrinsics.checkNotNullParameter(screen, "s");
		return screen instanceof IntLongPair;
	}

	@Override
	public Object invoke(Object obj) {
		return accepts((ScreenInfo) obj);
	}
}
