/*
 * Builds a CountryBan from a packet. It reads a text, then a flag, then the country code and name
 * only when the flag is set.
 */
package app.account;

import connection.PacketReader;
import org.jetbrains.annotations.NotNull;

/**
 * Reads a [CountryBan] from a packet.
 */
public abstract class CountryBanMapper {

	@NotNull
	public static final CountryBan parseCountryBan(@NotNull PacketReader reader) {
		final String text = reader.readString();
		final boolean detailed = reader.readBoolean();

		// When the flag is false, nothing more is read, so the reader stays just after the flag
		// and the code and name become empty strings.
		if (detailed) {
			return new CountryBan(
				text,
				reader.readString(),
				reader.readString()
			);
		} else {
			return new CountryBan(text, "", "");
		}
	}
}
