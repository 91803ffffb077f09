/*
 * Turns a raw payload into a ValuePacket; LobbyPacketRegistry registers INSTANCE for id -49.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.data.ValuePacket;

final class PacketFactoryO extends FunctionReferenceImpl implements Function1 {
    /**
     * A single shared instance is used for every call, since the factory keeps no per-call state.
     */
    public static final PacketFactoryO INSTANCE = new PacketFactoryO();

    PacketFactoryO() {
        super(1, ValuePacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final ValuePacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new ValuePacket(p0);
    }
}
