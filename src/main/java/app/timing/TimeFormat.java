/*
 * Formats counts of hundredths as decimal strings. appendCentis and formatCentis always give two
 * digits after the point. formatShort keeps fewer digits as the value grows, and formatTrimmed
 * keeps only the tenths digit and drops it when it is zero.
 */
package app.timing;

import kotlin.jvm.internal.Intrinsics;

public final class TimeFormat {
    public static final TimeFormat INSTANCE = new TimeFormat();

    private TimeFormat() {
    }

    public final StringBuilder appendCentis(StringBuilder builder, long centis) {
        Intrinsics.checkNotNullParameter(builder, "builder");

        builder.append(centis / 100L);
        builder.append(".");
        long remainder = centis % 100L;
        // Pads a one-digit remainder, so 705 gives 7.05 and not 7.5.
        if (remainder < 10) {
            builder.append(0);
        }

        builder.append(remainder);

        return builder;
    }

    public final String formatCentis(long centis) {
        long cents = centis % 100L;
        long whole = centis / 100L;

        StringBuilder sb = new StringBuilder();
        sb.append(whole);
        sb.append(".");
        sb.append(cents < 10 ? "0" + cents : String.valueOf(cents));
        return sb.toString();
    }

    public final String formatShort(long centis) {
        // Below 1000, both digits are kept: 987 gives 9.87.
        if (centis < 1000) {
            return formatCentis(centis);
        }
        if (centis < 10000) {
            // From 1000 to 9999, one digit is kept, truncated rather than rounded: 1234 gives
            // 12.3.
            return (centis / 100) + "." + ((centis % 100) / 10);
        }
        // From 10000 up, only the whole part is kept: 12345 gives 123.
        return String.valueOf(centis / 100);

    }

    public final String formatTrimmed(long value) {
        // Tenths digit only: 1250 gives 12.5, and 1205 gives 12 because its tenths digit is 0.
        long fraction = (value % 100) / 10;
        long integer = value / 100;

        StringBuilder sb = new StringBuilder();
        sb.append(integer);
        if (fraction != 0) {
            sb.append('.');
            sb.append(fraction);
        }

        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
