/*
 * Turns a raw payload into a NamedPacket; LobbyPacketRegistry registers INSTANCE for id -72.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.NamedPacket;

final class PacketFactoryD extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryD INSTANCE = new PacketFactoryD();

    PacketFactoryD() {
        super(1, NamedPacket.class, "<init>", "<init>([B)V", 0);
    }

    /**
     * The registry calls invoke with an untyped argument, and the cast to byte[] restores the type
     * that parse needs.
     */
    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final NamedPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new NamedPacket(p0);
    }
}
