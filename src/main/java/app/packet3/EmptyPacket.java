package app.packet3;

import W4.n_2;

public final class EmptyPacket extends Packet {
    public EmptyPacket(byte[] packet) {
        // Carries no fields. The id -102 must match this class's entry in PacketRegistry.
        super(-102, packet);
        n_2.f(packet, "packet");
    }

    @Override
    public String toString() { return super.toString(); }
}
