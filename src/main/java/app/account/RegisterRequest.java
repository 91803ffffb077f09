/*
 * Bundles the username, password, email and affId of a registration request. Each value is set
 * once and read back through a getter.
 */
package app.account;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable data for a registration request.
 */
public final class RegisterRequest {
	@NotNull private final String username;
	@NotNull private final String password;
	@NotNull private final String email;
	@NotNull private final String affId;

	/**
	 * No value is checked, so empty strings are stored as given. The affID parameter lands in the
	 * affId field.
	 */
	public RegisterRequest(@NotNull String username, @NotNull String password, @NotNull String email, @NotNull String affID) {
		super();
		this.username = username;
		this.password = password;
		this.email = email;
		this.affId = affID;
	}

	@NotNull
	public final String getAffId() { return affId; }

	@NotNull
	public final String getEmail() { return email; }

	@NotNull
	public final String getPassword() { return password; }

	@NotNull
	public final String getUsername() { return username; }
}
