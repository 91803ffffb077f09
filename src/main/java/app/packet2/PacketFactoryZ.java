/*
 * Turns a raw byte payload into an ExtendedPacket; LobbyPacketRegistry registers the shared
 * INSTANCE under id -78.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.ExtendedPacket;

final class PacketFactoryZ extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryZ INSTANCE = new PacketFactoryZ();

    PacketFactoryZ() {
        super(1, ExtendedPacket.class, "<init>", "<init>([B)V", 0);
    }

    /**
     * Casts the untyped argument from the registry to byte[] and passes it on to parse.
     */
    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final ExtendedPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new ExtendedPacket(p0);
    }
}
