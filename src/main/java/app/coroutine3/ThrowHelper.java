/*
 * Rethrows an OwnedException unless its owner is the very object passed in, compared by identity.
 */
package app.coroutine3;

public abstract class ThrowHelper {

	public static final void rethrowUnlessMatch(OwnedException $this$rethrowUnlessMatch, Object other) {
		if ($this$rethrowUnlessMatch.owner != other) {
			throw $this$rethrowUnlessMatch;
		}
	}
}
