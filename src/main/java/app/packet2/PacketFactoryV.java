/*
 * Turns a raw byte payload into a TimeRangePacket; LobbyPacketRegistry routes id -82 here through
 * INSTANCE.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.TimeRangePacket;

final class PacketFactoryV extends FunctionReferenceImpl implements Function1 {
    /**
     * One shared instance handles every payload, since the factory holds no per-call state.
     */
    public static final PacketFactoryV INSTANCE = new PacketFactoryV();

    PacketFactoryV() {
        super(1, TimeRangePacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final TimeRangePacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new TimeRangePacket(p0);
    }
}
