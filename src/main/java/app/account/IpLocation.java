package app.account;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * An IP address with its country.
 *
 * @param ip      the IP address
 * @param country country name
 * @param isoCode country code
 */
public final class IpLocation {

	@NotNull
	public static final Parser PARSER = new Parser();

	@NotNull
	private final String ip;

	@NotNull
	private final String country;

	@NotNull
	private final String isoCode;

	public IpLocation(
		@NotNull String ip,
		@NotNull String country,
		@NotNull String isoCode
	) {
		this.ip = ip;
		this.country = country;
		this.isoCode = isoCode;
	}

	@NotNull
	public final String getIp() {
		return ip;
	}

	// Default-argument constructor: mask bits 2 and 4 replace country and isoCode with "".
	public IpLocation(
		String ip,
		String country,
		String isoCode,
		int defaultsMask,
		DefaultConstructorMarker marker
	) {
		this(
			ip,
			(defaultsMask & 2) != 0 ? "" : country,
			(defaultsMask & 4) != 0 ? "" : isoCode
		);
	}

	/**
	 * Parser for JSON responses holding an "ip" field.
	 */
	public static final class Parser {

		/**
		 * Private constructor: parsing goes through the single PARSER instance.
		 */
		private Parser() {}

		/**
		 * Parses a JSON response.
		 *
		 * @param jsonData raw JSON string
		 * @return parsed [IpLocation], with an empty IP on failure
		 */
		@NotNull
		public final IpLocation parseJson(@NotNull String jsonData) {
			JSONObject json;
			try {
				// Malformed JSON leaves json null instead of throwing, so the result falls back to
				// an empty IP.
				json = new JSONObject(jsonData);
			} catch (Throwable e) {
				json = null;
			}

			String ip;
			try {
				// A missing "ip" key makes getString throw. That is caught below and gives an
				// empty IP.
				ip = json != null ? json.getString("ip") : null;
				if (ip == null) {
					ip = "";
				}
			} catch (Throwable e) {
				ip = "";
			}

			// This parser never fills country or ISO code. Both are always empty strings.
			return new IpLocation(ip, "", "");
		}
	}
}
