package app.protocol;

import app.packet3.PacketIds;
import app.ui.state.UnsignedLong;

import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import player.PlayerState;

/**
 * The server's answer to LogoutPacket (45): rating, locked coins, elo and xp as times, then the
 * level, the same fields and order as the end of the post-login state.
 */
public final class MetadataResponse extends Packet {
    private final PlayerState accountMetadata;

    public MetadataResponse(byte[] packet) {
        super(PacketIds.METADATA, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        this.accountMetadata = readMetadata(getReader());
    }

    private static PlayerState readMetadata(PacketReader reader) {
        long rating = reader.readTime();
        long lockedCoins = reader.readTime();
        long elo = reader.readTime();
        long xp = reader.readTime();
        int level = reader.readInt();
        if (level < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The other fields take the same fixed values as in MultiGameReader.readGame.
        return new PlayerState(elo, xp, rating, lockedCoins, 0L, level, null, 0, 0, 0, 0L, 2000, null);
    }

    public final PlayerState getAccountMetadata() {
        return this.accountMetadata;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
