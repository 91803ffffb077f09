package app.account;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Result of a login attempt.
 */
public abstract class LoginResult {
	private final boolean success;

	// Constructor for the subclasses; the marker is always null.
	public LoginResult(boolean success, DefaultConstructorMarker marker) {
		this(success);
	}

	/**
	 * Private, so subclasses must use the two-argument constructor. Success stays fixed for the
	 * object's life.
	 */
	private LoginResult(boolean success) {
		this.success = success;
	}

	public final boolean isSuccess() { return success; }
}
