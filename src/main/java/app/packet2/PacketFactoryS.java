/*
 * Builds a SimpleTimePacket from a raw payload; LobbyPacketRegistry registers INSTANCE under id
 * -84.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.SimpleTimePacket;

final class PacketFactoryS extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryS INSTANCE = new PacketFactoryS();

    /**
     * Arity 1 and the "<init>([B)V" signature mark this as a reference to SimpleTimePacket's
     * byte-array constructor.
     */
    PacketFactoryS() {
        super(1, SimpleTimePacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final SimpleTimePacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new SimpleTimePacket(p0);
    }
}
