/*
 * Turns a raw byte payload into a ReferenceInfoPacket; LobbyPacketRegistry registers the shared
 * INSTANCE under id -67.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.ReferenceInfoPacket;

final class PacketFactoryJ extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryJ INSTANCE = new PacketFactoryJ();

    PacketFactoryJ() {
        super(1, ReferenceInfoPacket.class, "<init>", "<init>([B)V", 0);
    }

    /**
     * Bridges the untyped Function1 call to parse by casting the argument to byte[].
     */
    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final ReferenceInfoPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new ReferenceInfoPacket(p0);
    }
}
