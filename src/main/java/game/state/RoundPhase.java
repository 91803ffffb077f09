package game.state;

import P4.EnumEntries;
import P4.EnumEntriesKt;

/**
 * PAUSED selects PausedState in readRoundState; POST_ROUND adds a trailing long.
 */
public enum RoundPhase {
   PRE_ROUND,
   ROUND,
   POST_ROUND,
   PAUSED;

   private static final EnumEntries<RoundPhase> entries = EnumEntriesKt.a(values());
}
