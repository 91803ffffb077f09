/*
 * Holds one announcement as an id, its text and an action URL. An empty URL stands for no action,
 * and hasActionUrl tests for that.
 */
package app.account;

import org.jetbrains.annotations.NotNull;

/**
 * An announcement with an optional action URL.
 */
public final class Announcement {
	private final long id;
	@NotNull private final String text;
	@NotNull private final String actionUrl;

	public Announcement(long id, @NotNull String text, @NotNull String actionUrl) {
		this.id = id;
		this.text = text;
		this.actionUrl = actionUrl;
	}

	@NotNull
	public final String getActionUrl() { return actionUrl; }

	/**
	 * Only an empty string counts as missing, so a URL of just spaces still returns true.
	 */
	public final boolean hasActionUrl() { return !actionUrl.isEmpty(); }

	public final long getId() { return id; }

	@NotNull
	public final String getText() { return text; }
}
