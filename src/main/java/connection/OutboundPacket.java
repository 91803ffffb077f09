/*
 * Base for packets to send: subclasses override writeBody to fill the PacketWriter, and encode
 * then has the writer finish with the packet id. A negative size hint leaves the writer null, so
 * encode throws a NullPointerException.
 */
package connection;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class OutboundPacket {
    private final int id;
    private final PacketWriter writer;

    public OutboundPacket(int i) {
        this(i, 0);
    }

    /**
     * Bit 1 of mask means the size hint was left out, so it is 0.
     */
    public OutboundPacket(int i, int i2, int mask, DefaultConstructorMarker marker) {
        this(i, (mask & 2) != 0 ? 0 : i2);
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
