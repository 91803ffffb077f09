/*
 * Wraps an ID and password pair, refuses an empty ID or password, and classifies the ID once at
 * construction through the shared Helper. The kind is stored, so getKind never detects it again,
 * and the getters read straight from the pair.
 */
package app.account;

import kotlin.Pair;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * Account login credentials (ID and password) and the kind of ID used.
 */
public final class LoginCredentials {

	/**
	 * The ways a user may identify their account.
	 */
	public enum Kind {
		USERNAME,
		PHONE,
		EMAIL
	}

	private final Pair<String, String> credentials;

	private final Kind kind;

	public LoginCredentials(@NotNull Pair<String, String> credentials) {
		this.credentials = credentials;
		// Either check throws IllegalArgumentException before kind is set, so no object is
		// returned for an empty ID or password.
		if (credentials.getFirst().length() <= 0) {
			throw new IllegalArgumentException("Failed requirement.");
		}
		if (credentials.getSecond().length() <= 0) {
			throw new IllegalArgumentException("Failed requirement.");
		}

		this.kind = HELPER.detectIdType(credentials.getFirst());
	}

	@NotNull
	public final String getId() {
		return credentials.getFirst();
	}

	@NotNull
	public final Kind getKind() {
		return kind;
	}

	@NotNull
	public final String getPassword() {
		return credentials.getSecond();
	}

	public static final class Helper {

		private Helper() {}

		@NotNull
		public final String normalizePhone(@NotNull String phone) {
			// charAt(0) throws on an empty string, and only one leading plus is removed, so
			// "+15551234" becomes "15551234".
			if (phone.charAt(0) == '+') {
				phone = phone.substring(1);
			}
			return phone;
		}

		@NotNull
		public final Kind detectIdType(@NotNull String id) {
			// An '@' anywhere wins, so "a@b" is EMAIL. Otherwise only the length decides, whatever
			// the characters: "123456789" (9) is PHONE and "bob" (3) is USERNAME.
			if (StringsKt.contains(id, '@', false)) {
				return Kind.EMAIL;
			} else if (id.length() > 8) {
				return Kind.PHONE;
			} else {
				return Kind.USERNAME;
			}
		}
	}

	public static final Helper HELPER = new Helper();
}
