/*
 * Immutable settings for joining an array into text with Kotlin's joinTo. The prefix and postfix
 * wrap the whole list, and the separator goes between elements. The limit caps how many elements
 * are written, and the truncated marker follows the last one written when more remain.
 * LogBuilder.appendFormatted reads these through the getters.
 */
package app.log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class ListFormat {
    public static final Companion Companion = new Companion(null);
    /**
     * The default renders an array of 1, 2, 3 as "[1, 2, 3]". Its limit of -1 means no limit, so
     * "..." never appears.
     */
    private static final ListFormat DEFAULT = new ListFormat("[", "]", ", ", -1, "...");
    private final CharSequence prefix;
    private final CharSequence postfix;
    private final CharSequence separator;
    /**
     * With a limit of 2, the same array gives "[1, 2, ...]".
     */
    private final int limit;
    private final CharSequence truncated;

    public ListFormat(CharSequence prefix, CharSequence postfix, CharSequence separator, int i, CharSequence truncated) {
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(postfix, "postfix");
        Intrinsics.checkNotNullParameter(separator, "separator");
        Intrinsics.checkNotNullParameter(truncated, "truncated");
        this.prefix = prefix;
        this.postfix = postfix;
        this.separator = separator;
        this.limit = i;
        this.truncated = truncated;
    }

    public final CharSequence getPrefix() {
        return this.prefix;
    }

    public final CharSequence getPostfix() {
        return this.postfix;
    }

    public final CharSequence getSeparator() {
        return this.separator;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final CharSequence getTruncated() {
        return this.truncated;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final ListFormat getDefault() {
            return ListFormat.DEFAULT;
        }
    }
}
