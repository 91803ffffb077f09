package connection;

import java.util.Objects;

public abstract class OutboundPacket {
    private final int id;
    private final PacketWriter writer;

    public OutboundPacket(int i) {
        this(i, 0);
    }

    public final byte[] encode() {
        PacketWriter packetWriter = this.writer;
        Objects.requireNonNull(packetWriter);
        writeBody(packetWriter);
        return this.writer.finish(this.id);
    }

    public void writeBody(PacketWriter writer) {
    }

    public OutboundPacket(int i, int i2) {
        this.id = i;
        this.writer = i2 >= 0 ? new PacketWriter(i2) : null;
    }
}
