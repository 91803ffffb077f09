package connection;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Packet {
    private final int id;
    private final boolean isPayloadPresent;
    private final PacketReader reader;

    public Packet(int i, byte[] packet, boolean z) {
        this.id = i;
        this.reader = new PacketReader(packet, z);
        this.isPayloadPresent = !(packet.length == 0);
    }

    /**
     * Bit 2 of mask means the body was left out, so it is empty; bit 4 means the compressed flag
     * was left out, so it is false.
     */
    public Packet(int i, byte[] packet, boolean z, int mask, DefaultConstructorMarker marker) {
        this(i, (mask & 2) != 0 ? new byte[0] : packet, (mask & 4) != 0 ? false : z);
    }

    public final int getId() {
        return this.id;
    }

    protected final PacketReader getReader() {
        return this.reader;
    }

    public void onAttach(Context context) {
    }

    public final boolean isPayloadPresent() {
        return this.isPayloadPresent;
    }
}
