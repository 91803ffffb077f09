/*
 * Wraps a packet with no body fields: the constructor only hands the bytes to Packet and runs
 * Kotlin's null check on the argument.
 */
package app.packet;

import connection.Packet;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyPacket extends Packet {
    public EmptyPacket(byte[] packet) {
        super((byte) 0xb6, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
