/*
 * Builds a TextPacket from a raw byte payload; LobbyPacketRegistry routes id -48 here through
 * INSTANCE.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.data.TextPacket;

final class PacketFactoryP extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryP INSTANCE = new PacketFactoryP();

    PacketFactoryP() {
        super(1, TextPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    /**
     * Checks the payload for null, then hands the same array to the TextPacket constructor.
     */
    public final TextPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new TextPacket(p0);
    }
}
