/*
 * Keeps one value and pushes changes to registered listeners through a pluggable notifier. Every
 * change goes through getNotifier(), a function of (new value, callback) that hands back the value
 * to store and whether it is accepted. Subclasses can override getNotifier() to reshape values.
 * notifyValue() broadcasts an accepted value to all listeners, while update() skips the listener
 * that asked for it and then reports the outcome to that listener.
 */
package app.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.state.LifecycleObserverSet;

/**
 * Holds one state value and notifies [ValueChangeListener] instances when that value changes.
 */
public class ObservableValue {

	private final LifecycleObserverSet listeners;
	/**
	 * Read only through getNotifier(); it falls back to PassThroughUpdater when null.
	 */
	private final Function2 notifier;
	private Object value;

	public ObservableValue(Object value, Function2 notifier) {
		this.listeners = new LifecycleObserverSet(null, 1, null);
		this.value = value;
		this.notifier = notifier == null ? PassThroughUpdater.INSTANCE : notifier;
	}

	/**
	 * These static accessors let the anonymous callbacks below reach the private fields.
	 */
	public static final LifecycleObserverSet getListeners(ObservableValue observableValue) {
		return observableValue.listeners;
	}

	public static final void setValue(ObservableValue observableValue, Object obj) {
		observableValue.value = obj;
	}

	/**
	 * A new listener gets the current value at once, before it joins the set, so it does not wait
	 * for the next change.
	 */
	public final void addListener(ValueChangeListener listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		listener.setOwner(this);
		listener.onValueSet(this.value);
		this.listeners.addObserver(listener);
	}

	public final Object getValue() {
		return this.value;
	}

	/**
	 * The value stored and broadcast is the one the notifier hands back, not necessarily newValue.
	 * If the notifier reports false, nothing is stored or sent.
	 */
	public final void notifyValue(Object newValue) {
		getNotifier().invoke(newValue, new Function2<Object, Boolean, Unit>() {
			@Override
			public Unit invoke(Object value, Boolean accepted) {
				onResult(value, accepted.booleanValue());
				return Unit.INSTANCE;
			}

			public void onResult(Object value, boolean accepted) {
				if (accepted) {
					ObservableValue.setValue(ObservableValue.this, value);
					ObservableValue.getListeners(ObservableValue.this).forEachObserver(new Function1() {

						public final void setValueOn(ValueChangeListener listener) {
							Intrinsics.checkNotNullParameter(listener, "$this$invoke");
							listener.onValueSet(value);
						}

						@Override
						public Object invoke(Object listener) {
							setValueOn((ValueChangeListener) listener);
							return Unit.INSTANCE;
						}
					});
				}
			}
		});
	}

	public final void removeListener(ValueChangeListener valueChangeListener) {
		Intrinsics.checkNotNullParameter(valueChangeListener, "listener");
		valueChangeListener.setOwner(null);
		this.listeners.removeObserver(valueChangeListener);
	}

	public final void update(ValueChangeListener requester, Object newValue) {
		Intrinsics.checkNotNullParameter(requester, "requester");
		// Captured before the notifier runs, so onChanged can report the value that was replaced.
		Object previousValue = this.value;
		getNotifier().invoke(newValue, new Function2<Object, Boolean, Unit>() {

			@Override
			public Unit invoke(Object value, Boolean accepted) {
				onResult(value, accepted.booleanValue());
				return Unit.INSTANCE;
			}

			public void onResult(Object acceptedValue, boolean accepted) {
				if (accepted) {
					ObservableValue.setValue(ObservableValue.this, acceptedValue);
					// Every listener except the requester is told about the new value
					ObservableValue.getListeners(ObservableValue.this).forEachMatching(new Function1() {

						public final Boolean notEquals(ValueChangeListener p0) {
							Intrinsics.checkNotNullParameter(p0, "p0");
							return Boolean.valueOf(requester.notEquals(p0));
						}

						@Override
						public Object invoke(Object listener) {
							return notEquals((ValueChangeListener) listener);
						}
					}, new Function1() {

						public final void notifyListener(ValueChangeListener listener) {
							Intrinsics.checkNotNullParameter(listener, "$this$invokeFiltered");
							listener.onValueSet(acceptedValue);
						}

						@Override
						public Object invoke(Object listener) {
							notifyListener((ValueChangeListener) listener);
							return Unit.INSTANCE;
						}
					});
				}

				// Called on acceptance and rejection alike. On rejection the stored value stays
				// previousValue, while acceptedValue is whatever the notifier passed back with
				// false.
				requester.onChanged(previousValue, acceptedValue, accepted);
			}
		});
	}

	protected Function2 getNotifier() {
		return this.notifier;
	}

	/**
	 * With bit 2 of mask0 set, the given notifier is ignored and PassThroughUpdater is used;
	 * RangedValue passes 2.
	 */
	public ObservableValue(Object value, Function2 notifier, int mask0, DefaultConstructorMarker marker) {
		this(value, (mask0 & 2) != 0 ? null : notifier);
	}
}
