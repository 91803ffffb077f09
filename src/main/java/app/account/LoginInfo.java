/*
 * Base class for the data of a successful login: the username, options, chat state, ban list and
 * push token. Each is set once in the constructor and exposed through a final getter.
 */
package app.account;

import chat.ChatState;
import java.util.List;
import options.Options;
import org.jetbrains.annotations.NotNull;

public abstract class LoginInfo {

	@NotNull
	private final String username;

	@NotNull
	private final Options options;

	@NotNull
	private final ChatState chatState;

	/**
	 * A raw List whose element type is not checked here. The reference is kept as passed, so later
	 * changes by the caller show through getBanlist.
	 */
	@NotNull
	private final List banlist;

	@NotNull
	private final String pushToken;

	public LoginInfo(
		@NotNull String username,
		@NotNull Options options,
		@NotNull ChatState chatState,
		@NotNull List banlist,
		@NotNull String pushToken
	) {
		this.username = username;
		this.options = options;
		this.chatState = chatState;
		this.banlist = banlist;
		this.pushToken = pushToken;
	}

	@NotNull
	public final List getBanlist() {
		return banlist;
	}

	@NotNull
	public final ChatState getChatState() {
		return chatState;
	}

	@NotNull
	public final Options getOptions() {
		return options;
	}

	@NotNull
	public final String getPushToken() {
		return pushToken;
	}

	@NotNull
	public final String getUsername() {
		return username;
	}
}
