package app.net.response;

import app.packet3.PacketIds;

import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import player.Choice;

/**
 * The server's answer to TokenPacket (65): the option id, the chosen index and an optional label
 * (bool present, then the string).
 */
public final class SetOptionResponse extends Packet {
    private final Choice result;

    public SetOptionResponse(byte[] packet) {
        super(PacketIds.SET_OPTION, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        PacketReader reader = getReader();
        String id = reader.readString();
        int order = reader.readInt();
        this.result = new Choice(id, order, reader.readBoolean() ? reader.readString() : null);
    }

    public final Choice getResult() {
        return this.result;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
