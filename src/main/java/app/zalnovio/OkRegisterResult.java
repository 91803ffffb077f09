package app.zalnovio;

import app.account.LoginInfo;
import app.account.RegisterResult;

import org.jetbrains.annotations.NotNull;

/**
 * Registration was accepted; the server signs the new account in at once and sends its
 * post-login state, which RegisterResultHandler passes on as a MultiGameStateCommand.
 */
public final class OkRegisterResult extends RegisterResult {
	@NotNull private final LoginInfo gameState;

	public OkRegisterResult(@NotNull LoginInfo gameState) {
		// Always reports success.
		super(true);
		this.gameState = gameState;
	}

	@NotNull
	public final LoginInfo getGameState() { return gameState; }
}
