package app.portal.builders;

import android.view.Gravity;

/**
 * Maps alignment names to Gravity flags.
 */
public abstract class GravityParser {
	public static int parseGravity(String value)
	{
		return GravityParser.parseGravityName(value);
	}

	private static int parseGravityName(String value)
	{
		switch (value) {
		case "start":
			return Gravity.START | Gravity.CENTER_VERTICAL;
		case "center":
			return Gravity.CENTER;
		case "end":
			return Gravity.END | Gravity.CENTER_VERTICAL;
		default:
			// Any other name yields 0, no gravity, rather than an error.
			return 0;
		}
	}
}
