package app.slotdata;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

import player.SessionParserKt;
import player.SessionToken;

/**
 * The server's answer to the slot data request (HeartbeatPacket, -90), under the same id as the
 * request: the slot session token, read by readSessionToken.
 */
public final class SlotDataPacket extends Packet {
    private final SessionToken slotData;

    public SlotDataPacket(byte[] packet) {
        super(-90, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        this.slotData = SessionParserKt.readSessionToken(getReader());
    }

    public final SessionToken getSlotData() {
        return this.slotData;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
