package connection;

import android.content.Context;

public abstract class Packet {
    private final int id;
    private final boolean isPayloadPresent;
    private final PacketReader reader;

    public Packet(int i, byte[] packet, boolean z) {
        this.id = i;
        this.reader = new PacketReader(packet, z);
        this.isPayloadPresent = !(packet.length == 0);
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
