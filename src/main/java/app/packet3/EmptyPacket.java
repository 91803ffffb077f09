/*
 * Packet type -102 with no payload fields: the constructor hands the id and raw bytes to
 * BasePacket and reads nothing further.
 */
package app.packet3;

import kotlin.jvm.internal.Intrinsics;


public final class EmptyPacket extends BasePacket {
    public EmptyPacket(byte[] packet) {
        super(-102, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
    }

    @Override
    public String toString() { return super.toString(); }
}
