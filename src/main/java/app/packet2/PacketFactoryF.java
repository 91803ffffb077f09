/*
 * Builds a CountPacket from a raw payload; LobbyPacketRegistry routes id -57 here via INSTANCE.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.CountPacket;

final class PacketFactoryF extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryF INSTANCE = new PacketFactoryF();

    PacketFactoryF() {
        super(1, CountPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    /**
     * Checks the payload for null, then passes the same array on to the CountPacket constructor.
     */
    public final CountPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new CountPacket(p0);
    }
}
