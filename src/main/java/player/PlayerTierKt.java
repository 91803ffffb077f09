/*
 * Reads one int from a packet and maps it to a PlayerTier.
 */
package player;

import kotlin.jvm.internal.Intrinsics;
import connection.PacketReader;

public abstract class PlayerTierKt {

    public static final PlayerTier readPlayerTier(PacketReader $this$readPlayerTier) {
        Intrinsics.checkNotNullParameter($this$readPlayerTier, "<this>");
        int value = ($this$readPlayerTier).readInt();
        // -1 gives UNDEFINED, and 0 to 3 follow declaration order. Any other value throws with the
        // value as its message; for example, 4 fails with "4".
        switch (value) {
            case -1:
                return PlayerTier.UNDEFINED;
            case 0:
                return PlayerTier.BRONZE;
            case 1:
                return PlayerTier.SILVER;
            case 2:
                return PlayerTier.GOLD;
            case 3:
                return PlayerTier.ELITE;
            default:
                throw new IllegalStateException(String.valueOf(value));
        }
    }
}
