/*
 * Notifier that accepts every value unchanged: it calls the callback with the same value and true
 * before returning.
 */
package app.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Default updater used by [ObservableValue] when no custom filtering is needed.
 */
final class PassThroughUpdater extends Lambda implements Function2 {

	public static final PassThroughUpdater INSTANCE = new PassThroughUpdater();

	PassThroughUpdater() {
		super(2);
	}

	public final void call(Object t, Function2 stateFilterCallback) {
		Intrinsics.checkNotNullParameter(stateFilterCallback, "callback");
		// The callback runs synchronously, so ObservableValue stores and broadcasts the value
		// during notifyValue() or update() itself.
		stateFilterCallback.invoke(t, true);
	}

	@Override
	public Object invoke(Object value, Object callback) {
		call(value, (Function2) callback);
		return Unit.INSTANCE;
	}
}
