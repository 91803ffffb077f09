/*
 * Seven font weight constants, THIN through BLACK, also held in declaration order by ENTRIES.
 */
package app.ui.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FontWeight {
   THIN,
   LIGHT,
   REGULAR,
   MEDIUM,
   SEMIBOLD,
   CONDENSED,
   BLACK;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
