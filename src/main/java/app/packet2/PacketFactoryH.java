/*
 * Turns a raw payload into a RecordTimePacket; LobbyPacketRegistry registers INSTANCE under id
 * -55.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.RecordTimePacket;

final class PacketFactoryH extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryH INSTANCE = new PacketFactoryH();

    /**
     * Arity 1 and the "<init>([B)V" signature mark this function as a reference to
     * RecordTimePacket's byte-array constructor.
     */
    PacketFactoryH() {
        super(1, RecordTimePacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final RecordTimePacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new RecordTimePacket(p0);
    }
}
