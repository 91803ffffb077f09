/*
 * Observable long whose updates are clamped into [min, max] and always accepted. It does this by
 * overriding getNotifier() with its own updater.
 */
package app.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * [ObservableValue] that clamps incoming updates into a fixed inclusive range before applying them.
 */
public class RangedValue extends ObservableValue {

	private final long max;
	private final long min;
	private final Function2 updater;

	public RangedValue(long min, long max, long initialValue) {
		// Mask 2 makes the base class fall back to PassThroughUpdater, which goes unused here
		// because getNotifier() is overridden.
		super(Long.valueOf(initialValue), null, 2, null);
		this.min = min;
		this.max = max;
		this.updater = (value, callback) -> {
			Intrinsics.checkNotNullParameter(callback, "callback");
			((Function2) callback).invoke(clamp(((Number) value).longValue()), Boolean.TRUE);
			return Unit.INSTANCE;
		};
	}

	private final long clamp(long value) {
		// Example with min 0 and max 100: 150 gives min(100, 150) = 100, and -5 gives max(0, -5) =
		// 0.
		return Math.min(this.max, Math.max(this.min, value));
	}

	public final long getMax() {
		return this.max;
	}

	public final long getMin() {
		return this.min;
	}

	@Override
	protected Function2 getNotifier() {
		return this.updater;
	}
}
