package player;

/**
 * Wire values come from readPlayerTier, not ordinal(): UNDEFINED is -1 on the wire but last here.
 */
public enum PlayerTier {
    BRONZE,
    SILVER,
    GOLD,
    ELITE,
    UNDEFINED;
    
    private static final P4.a_2 entries = P4.b_2.a(values());
}
