/*
 * A registration result that always reports failure and carries the reason for the rejection.
 */
package app.account;

import org.jetbrains.annotations.NotNull;

/**
 * Registration attempt was rejected.
 */
public final class RegisterFailure extends RegisterResult {
	@NotNull private final String registerFailReason;

	public RegisterFailure(@NotNull String registerFailReason) {
		// Fixes the success flag in RegisterResult to false.
		super(false);
		this.registerFailReason = registerFailReason;
	}

	@NotNull
	public final String getRegisterFailReason() { return registerFailReason; }
}
