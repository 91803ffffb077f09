/*
 * Turns a raw payload into a ChoicePacket; LobbyPacketRegistry maps id -83 to the shared INSTANCE.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.ChoicePacket;

final class PacketFactoryT extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryT INSTANCE = new PacketFactoryT();

    PacketFactoryT() {
        super(1, ChoicePacket.class, "<init>", "<init>([B)V", 0);
    }

    /**
     * Casts the untyped argument to byte[] so that it matches the parameter type of parse.
     */
    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final ChoicePacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new ChoicePacket(p0);
    }
}
