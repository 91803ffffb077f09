/*
 * Holds a user's name, access token, email, numeric user id and affCode. The other two
 * constructors both feed the five-argument one. One is a short form for callers that know only the
 * name, token and email. The other uses a mask to choose which values fall back to defaults.
 */
package app.account;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class UserProfile {

	@NotNull
	private final String username;

	@NotNull
	private final String accessToken;

	@NotNull
	private final String email;

	/**
	 * This is 0 when the object is built through the three-argument constructor.
	 */
	private final long userId;

	@NotNull
	private final String affCode;

	public UserProfile(@NotNull String username, @NotNull String accessToken, @NotNull String email, long userId, @NotNull String affCode) {
		this.username = username;
		this.accessToken = accessToken;
		this.email = email;
		this.userId = userId;
		this.affCode = affCode;
	}

	@NotNull
	public final String getAccessToken() {
		return accessToken;
	}

	@NotNull
	public final String getAffCode() {
		return affCode;
	}

	@NotNull
	public final String getEmail() {
		return email;
	}

	public final long getUserId() {
		return userId;
	}

	@NotNull
	public final String getUsername() {
		return username;
	}

	/**
	 * The sign-in screens know only the name, the token and the email; userId is 0 and affCode "".
	 */
	public UserProfile(String username, String accessToken, String email) {
		this(username, accessToken, email, 0L, "");
	}

	// Default-argument constructor: mask bit 8 sets userId to 0, bit 0x10 sets affCode to "".
	public UserProfile(String username, String accessToken, String email, long userId, String affCode, int defaultsMask, DefaultConstructorMarker marker) {
		// Mask 0x18 gives userId 0 and affCode "" whatever was passed, just like the
		// three-argument form. Mask 8 resets only userId and keeps the passed affCode.
		this(username, accessToken, email, (defaultsMask & 8) != 0 ? 0L : userId, (defaultsMask & 0x10) != 0 ? "" : affCode);
	}
}
