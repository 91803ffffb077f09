/*
 * Holds a single long read from the packet body and exposed through getTime. It has no attach
 * handler, so it only carries the value.
 */
package app.packet;

import connection.Packet;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleTimePacket extends Packet {
    private final long time;

    public SimpleTimePacket(byte[] packet) {
        super((byte) 0xac, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        time = getReader().readLong();
    }

    public final long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
