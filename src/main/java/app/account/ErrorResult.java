/*
 * A failed login result that carries the error text to show and whether the user may dismiss it.
 */
package app.account;

import org.jetbrains.annotations.NotNull;

/**
 * Indicates an error has happened.
 */
public final class ErrorResult extends LoginResult {
	@NotNull private final String errorText;

	public ErrorResult(boolean dismissable, @NotNull String errorText) {
		// Passes false as the success flag to LoginResult, so isSuccess is false for every
		// ErrorResult.
		super(false, null);
		this.dismissable = dismissable;
		this.errorText = errorText;
	}

	@NotNull
	public final String getErrorText() {
		return this.errorText;
	}

	public final boolean isDismissable() {
		return this.dismissable;
	}

	private final boolean dismissable;
}
