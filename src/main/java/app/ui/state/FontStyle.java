/*
 * Four font style constants, also held in declaration order by ENTRIES.
 */
package app.ui.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FontStyle {
   NORMAL,
   BOLD,
   ITALIC,
   BOLD_ITALIC;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
