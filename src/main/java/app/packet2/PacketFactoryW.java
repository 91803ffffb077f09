/*
 * Builds a LongValuePacket from a raw byte payload; LobbyPacketRegistry registers the shared
 * INSTANCE for id -81.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.LongValuePacket;

final class PacketFactoryW extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryW INSTANCE = new PacketFactoryW();

    PacketFactoryW() {
        super(1, LongValuePacket.class, "<init>", "<init>([B)V", 0);
    }

    /**
     * Forwards to parse after casting, so an argument of any type other than byte[] fails with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final LongValuePacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new LongValuePacket(p0);
    }
}
