package app.account;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * A ban message together with the banned country's code and name.
 */
public final class CountryBan {

	@NotNull
	private final String text;

	/**
	 * Code and name are empty strings, never null, when the packet carries no country details.
	 */
	@NotNull
	private final String bannedCountryCode;

	@NotNull
	private final String bannedCountryName;

	public CountryBan(
		@NotNull String text,
		@NotNull String bannedCountryCode,
		@NotNull String bannedCountryName
	) {
		this.text = text;
		this.bannedCountryCode = bannedCountryCode;
		this.bannedCountryName = bannedCountryName;
	}

	@NotNull
	public final String getText() {
		return text;
	}

	// Default-argument constructor: mask bits 2 and 4 replace code and name with "".
	public CountryBan(
		String text,
		String bannedCountryCode,
		String bannedCountryName,
		int defaultsMask,
		DefaultConstructorMarker marker
	) {
		// Only bits 2 and 4 are looked at, so the text is always passed through unchanged.
		this(
			text,
			(defaultsMask & 2) != 0 ? "" : bannedCountryCode,
			(defaultsMask & 4) != 0 ? "" : bannedCountryName
		);
	}
}
