/*
 * Builds a FlaggedDataPacket from a raw byte payload; LobbyPacketRegistry maps id -76 to the
 * shared INSTANCE.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.FlaggedDataPacket;

final class PacketFactoryB extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryB INSTANCE = new PacketFactoryB();

    /**
     * The super arguments describe a one-parameter reference to FlaggedDataPacket's byte-array
     * constructor, which Kotlin keeps as the function's reflective metadata.
     */
    PacketFactoryB() {
        super(1, FlaggedDataPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final FlaggedDataPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new FlaggedDataPacket(p0);
    }
}
