/*
 * Turns a raw byte payload into a SystemMessageFilterPacket; LobbyPacketRegistry registers the
 * shared INSTANCE under id -47, next to -46 in its pair table.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.fenbeza.smartbackgammon.main.lobby.chat.SystemMessageFilterPacket;

final class PacketFactoryR extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryR INSTANCE = new PacketFactoryR();

    PacketFactoryR() {
        super(1, SystemMessageFilterPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final SystemMessageFilterPacket parse(byte[] p0) {
        // A null payload is rejected here before the packet constructor runs.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new SystemMessageFilterPacket(p0);
    }
}
