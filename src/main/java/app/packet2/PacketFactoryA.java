/*
 * Turns a raw byte payload into an OptionalKeyPacket; LobbyPacketRegistry registers the shared
 * INSTANCE under id -77.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.OptionalKeyPacket;

final class PacketFactoryA extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryA INSTANCE = new PacketFactoryA();

    PacketFactoryA() {
        super(1, OptionalKeyPacket.class, "<init>", "<init>([B)V", 0);
    }

    /**
     * Casts the untyped argument to byte[] and forwards it to parse, so an argument of any other
     * type fails with ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final OptionalKeyPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new OptionalKeyPacket(p0);
    }
}
