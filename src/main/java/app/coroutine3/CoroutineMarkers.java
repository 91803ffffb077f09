package app.coroutine3;

import l5.G_2;

public abstract class CoroutineMarkers {

	/**
	 * Each marker is its own static instance, shared by every user of this class.
	 */
	public static final G_2 nullMarker = new G_2("NULL");
	public static final G_2 uninitializedMarker = new G_2("UNINITIALIZED");
	public static final G_2 doneMarker = new G_2("DONE");
}
