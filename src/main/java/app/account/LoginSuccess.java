package app.account;

import org.jetbrains.annotations.NotNull;

/**
 * Contains a [LoginInfo] object describing a successful login attempt.
 */
public final class LoginSuccess extends LoginResult {
	@NotNull private final LoginInfo loginInfo;

	public LoginSuccess(@NotNull LoginInfo loginInfo) {
		// Unlike ErrorResult and EmptyResult, this reports success.
		super(true, null);
		this.loginInfo = loginInfo;
	}

	@NotNull
	public final LoginInfo getLoginInfo() {
		return this.loginInfo;
	}
}
