/*
 * Board styles; the ordinal feeds BoardDrawable's cache key.
 */
package board.render;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BoardStyle {
    CLASSIC;

    private static final EnumEntries<BoardStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
