/*
 * Five player tiers; their wire codes, -1 to 3, come from readPlayerTier.
 */
package player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerTier {
    BRONZE,
    SILVER,
    GOLD,
    ELITE,
    UNDEFINED;
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
