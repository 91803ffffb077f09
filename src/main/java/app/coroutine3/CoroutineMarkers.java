/*
 * Holds three distinct Symbol sentinels, named NULL, UNINITIALIZED and DONE, which code can
 * compare by identity.
 */
package app.coroutine3;

import kotlinx.coroutines.internal.Symbol;


public abstract class CoroutineMarkers {

	public static final Symbol nullMarker = new Symbol("NULL");
	public static final Symbol uninitializedMarker = new Symbol("UNINITIALIZED");
	public static final Symbol doneMarker = new Symbol("DONE");
}
