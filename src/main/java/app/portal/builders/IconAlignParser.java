/*
 * Parses a ButtonBuilder's iconAlign attribute into a gravity value: "top" gives 48, and "left"
 * gives 3, or 48 when the builder is forced high. The text is lowercased and trimmed first. Any
 * other value throws IllegalArgumentException with the raw text as its message.
 */
package app.portal.builders;

import android.content.res.Configuration;

import app.util.ContextExtensionsKt;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IconAlignParser extends Lambda implements Function1 {
    final ViewMaker viewMaker;
    final ButtonBuilder builder;

    IconAlignParser(ViewMaker viewMaker, ButtonBuilder builder) {
        super(1);
        this.viewMaker = viewMaker;
        this.builder = builder;
    }

    public final Integer invoke(String align) {
        Intrinsics.checkNotNullParameter(align, "align");
        Configuration configuration = viewMaker.getRootContainer().getContext().getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
        // Lowercasing is independent of the configuration locale, so values such as "TOP" or
        // " Left " are accepted.
        String lowerCase = align.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // strips leading and trailing characters up to and including the space
        int end = lowerCase.length() - 1;
        int start = 0;
        boolean startFound = false;
        // The loop moves start past leading blanks, then walks end back over trailing ones; e.g. "
        // top\t" ends with start 2 and end 4, so subSequence(2, 5) is "top". All-blank input
        // leaves an empty string, which then throws.
        while (start <= end) {
            boolean blank = lowerCase.charAt(startFound ? end : start) <= ' ';
            if (!startFound) {
                if (!blank) {
                    startFound = true;
                } else {
                    start++;
                }
                continue;
            }
            if (!blank) {
                break;
            }
            end--;
        }
        String trimmed = lowerCase.subSequence(start, end + 1).toString();
        int gravity = 48;
        if (!Intrinsics.areEqual(trimmed, "top")) {
            if (!Intrinsics.areEqual(trimmed, "left")) {
                throw new IllegalArgumentException(align);
            }
            // A forced-high builder turns "left" into top alignment, using the flag's value at
            // parse time.
            if (!ButtonBuilder.isForceHighButton(builder)) {
                gravity = 3;
            }
        }
        return gravity;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }
}
