/*
 * Turns alignment names into gravity integers in two separate ways. parseGravity accepts start,
 * center and end, adds vertical centering for start and end, and returns zero for any other name.
 * parse, which invoke also uses, accepts left, right, start, end and center. It gives "right" and
 * "end" the same value and "left" and "start" the same value, and throws on any other name.
 */
package app.portal.builders;

import android.view.Gravity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GravityParser extends Lambda<Integer> implements Function1<String, Integer> {
    public static final GravityParser INSTANCE = new GravityParser();

    GravityParser() {
        super(1);
    }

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
			return 0;
		}
	}

    public final Integer parse(String it) {
        // The hash switch only narrows the candidates; the equals check confirms the name, so a
        // string with a colliding hash still reaches the exception.
        switch (it.hashCode()) {
            case 108511772:
                if (it.equals("right")) {
                    return 5;
                }
                break;
            case -1364013995:
                if (it.equals("center")) {
                    return 17;
                }
                break;
            case 100571:
                if (it.equals("end")) {
                    return 5;
                }
                break;
            case 3317767:
                if (it.equals("left")) {
                    return 3;
                }
                break;
            case 109757538:
                if (it.equals("start")) {
                    return 3;
                }
                break;
        }
        throw new IllegalArgumentException(it);
    }

    @Override
    public Integer invoke(String value) {
        return parse(value);
    }
}
