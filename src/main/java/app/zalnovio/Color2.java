/*
 * Maps between a boolean flag and the two player colors: of and Factory.fromBoolean turn true into
 * WHITE and false into BLACK, and isWhite maps back, so of(c.isWhite()) returns c for either
 * constant.
 */
package app.zalnovio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Color2 {
    WHITE,
    BLACK;

    private static final EnumEntries<Color2> byValue = EnumEntriesKt.enumEntries(values());
    public static final Factory Companion = new Factory(null);

    public final boolean isWhite() {
        return this == WHITE;
    }

    public static Color2 of(boolean isWhite) {
        return Companion.fromBoolean(isWhite);
    }

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Color2 fromBoolean(boolean isWhite) {
            return isWhite ? WHITE : BLACK;
        }
    }
}
