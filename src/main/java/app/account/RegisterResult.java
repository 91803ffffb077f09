/*
 * Base of registration results, holding only a success flag that each subclass fixes through this
 * constructor.
 */
package app.account;

/**
 * Result of register attempt.
 */
public abstract class RegisterResult {
	private final boolean success;

	public RegisterResult(boolean success) {
		super();
		this.success = success;
	}

	public final boolean isSuccess() { return success; }
}
