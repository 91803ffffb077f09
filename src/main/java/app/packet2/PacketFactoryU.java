/*
 * Builds an EntryArrayPacket from a raw byte payload; LobbyPacketRegistry registers the shared
 * INSTANCE under id -73.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.EntryArrayPacket;

final class PacketFactoryU extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryU INSTANCE = new PacketFactoryU();

    PacketFactoryU() {
        super(1, EntryArrayPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final EntryArrayPacket parse(byte[] p0) {
        // The null check runs first, so EntryArrayPacket is never constructed with a null array.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new EntryArrayPacket(p0);
    }
}
