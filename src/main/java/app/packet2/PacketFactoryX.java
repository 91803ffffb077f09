/*
 * Turns a raw byte payload into a TimestampPacket; LobbyPacketRegistry registers the shared
 * INSTANCE under id -80.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.TimestampPacket;

final class PacketFactoryX extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryX INSTANCE = new PacketFactoryX();

    PacketFactoryX() {
        super(1, TimestampPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final TimestampPacket parse(byte[] p0) {
        // A null payload fails this check before TimestampPacket is constructed.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new TimestampPacket(p0);
    }
}
