/*
 * Holds a session's username, its remember and verified flags and a message, all fixed at
 * construction.
 */
package app.account;

import org.jetbrains.annotations.NotNull;

/**
 * Information about a user session.
 */
public final class SessionInfo {

	@NotNull
	private final String username;

	private final boolean remember;

	private final boolean verified;

	@NotNull
	private final String message;

	public SessionInfo(@NotNull String username, boolean remember, boolean verified, @NotNull String userText) {
		this.username = username;
		this.remember = remember;
		this.verified = verified;
		// The userText parameter is stored as message and returned by getMessage. It is matched by
		// position, so callers must pass it last.
		this.message = userText;
	}

	@NotNull
	public final String getMessage() {
		return message;
	}

	@NotNull
	public final String getUsername() {
		return username;
	}

	public final boolean isVerified() {
		return verified;
	}

	public final boolean isRemember() {
		return remember;
	}
}
