/*
 * Phases of a round; the decoder reads a reason only for PAUSED and a trailing long only for
 * POST_ROUND.
 */
package game.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum RoundPhase {
   PRE_ROUND,
   ROUND,
   POST_ROUND,
   PAUSED;

   private static final EnumEntries<RoundPhase> entries = EnumEntriesKt.enumEntries(values());
}
