/*
 * Builds a StringPacket from a raw payload; LobbyPacketRegistry maps id -79 to the shared
 * INSTANCE.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.StringPacket;

final class PacketFactoryY extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryY INSTANCE = new PacketFactoryY();

    /**
     * The super arguments name StringPacket's byte-array constructor as the target of this
     * function reference.
     */
    PacketFactoryY() {
        super(1, StringPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final StringPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new StringPacket(p0);
    }
}
