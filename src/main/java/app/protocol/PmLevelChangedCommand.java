package app.protocol;

import app.packet3.PacketIds;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sent by the server when the player's play-money tier changes: one int, the new tier.
 * AccountService subscribes to it and replaces the tier of the login state.
 */
public final class PmLevelChangedCommand extends Packet {
    private final int pmLevel;

    public PmLevelChangedCommand(byte[] packet) {
        super(PacketIds.PM_LEVEL_CHANGED, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        this.pmLevel = getReader().readInt();
    }

    public final int getPmLevel() {
        return this.pmLevel;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
