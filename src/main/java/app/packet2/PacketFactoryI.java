/*
 * Builds a NotificationPacket from a raw payload and is registered under id 85, the only positive
 * id in LobbyPacketRegistry's pair table.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import notifications.NotificationPacket;

final class PacketFactoryI extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryI INSTANCE = new PacketFactoryI();

    PacketFactoryI() {
        super(1, NotificationPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final NotificationPacket parse(byte[] p0) {
        // A null payload fails this check before NotificationPacket is constructed.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new NotificationPacket(p0);
    }
}
