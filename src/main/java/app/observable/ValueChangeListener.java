package app.observable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener of an {@link ObservableValue}; instances are told apart by a unique id.
 */
public abstract class ValueChangeListener {

	public static final Companion Companion = new Companion(null);
	/**
	 * The next static id to be assigned.
	 */
	private static int nextId = 0;
	/**
	 * Unique id assigned to this instance.
	 */
	private final int id;

	/**
	 * The currently registered owning observable, if any.
	 */
	private ObservableValue owner;

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}
	}

	/**
	 * Ids come from a static counter, so each new instance gets the next number regardless of its
	 * state.
	 */
	public ValueChangeListener() {
		int i = nextId;
		nextId = i + 1;
		this.id = i;
	}

	public final ObservableValue getOwner() {
		return this.owner;
	}

	public final boolean notEquals(ValueChangeListener valueChangeListener) {
		Intrinsics.checkNotNullParameter(valueChangeListener, "other");
		return !equals(valueChangeListener);
	}

	public final void setOwner(ObservableValue observableValue) {
		this.owner = observableValue;
	}

	@Override // java.lang.Object
	public boolean equals(Object obj) {
		// Equality rests on the id alone; subclass fields are ignored, so two instances are equal
		// only when their ids match.
		if (!(obj instanceof ValueChangeListener)) {
			return false;
		}

		return this.id == ((ValueChangeListener) obj).id;
	}

	@Override // java.lang.Object
	public int hashCode() {
		// Derived from the id only, keeping it consistent with equals.
		return this.id * 31;
	}

	public abstract void onValueSet(Object value);

	/**
	 * Does nothing by default; update calls it on the requester whether or not the value was
	 * accepted.
	 */
	public void onChanged(Object previousValue, Object newValue, boolean accepted) {
	}
}
