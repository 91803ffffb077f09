/*
 * Builds a RawPacket from a raw byte payload; LobbyPacketRegistry registers the shared INSTANCE
 * under id -46.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.data.RawPacket;

final class PacketFactoryQ extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryQ INSTANCE = new PacketFactoryQ();

    PacketFactoryQ() {
        super(1, RawPacket.class, "<init>", "<init>([B)V", 0);
    }

    /**
     * A non-byte-array argument fails the cast here with ClassCastException before parse is
     * reached.
     */
    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final RawPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new RawPacket(p0);
    }
}
