package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;
import player.PlayerTierKt;

public abstract class PlayerStateReader {
    /**
     * Wire order: name, tier, points, active flag, lives, ready flag. The colour is not on the
     * wire; the caller knows which side it reads.
     */
    public static final PlayerState readPlayerState(PacketReader packetReader, boolean isWhite) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        String name = packetReader.readString();
        return new PlayerState(name, PlayerTierKt.readPlayerTier(packetReader), packetReader.readInt(), packetReader.readBoolean(), packetReader.readInt(), packetReader.readBoolean(), isWhite);
    }
}
