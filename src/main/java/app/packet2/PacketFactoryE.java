/*
 * Builds an EmptyPacket from the bytes of a packet with id -74, as registered in
 * LobbyPacketRegistry.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.EmptyPacket;

final class PacketFactoryE extends FunctionReferenceImpl implements Function1 {
    /**
     * One shared instance serves every call, since the factory holds no per-call state.
     */
    public static final PacketFactoryE INSTANCE = new PacketFactoryE();

    PacketFactoryE() {
        super(1, EmptyPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final EmptyPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new EmptyPacket(p0);
    }
}
