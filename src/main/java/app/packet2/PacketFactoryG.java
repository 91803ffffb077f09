/*
 * Builds a RecordPacket from a raw payload; LobbyPacketRegistry registers the shared INSTANCE for
 * id -56.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.RecordPacket;

final class PacketFactoryG extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryG INSTANCE = new PacketFactoryG();

    PacketFactoryG() {
        super(1, RecordPacket.class, "<init>", "<init>([B)V", 0);
    }

    /**
     * Casts to byte[] before parse, so an argument that is not a byte array fails with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final RecordPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new RecordPacket(p0);
    }
}
