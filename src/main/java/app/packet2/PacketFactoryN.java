/*
 * Builds a BatchChatBlockPacket from a raw byte payload; LobbyPacketRegistry maps id -96 to the
 * shared INSTANCE.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.fenbeza.smartbackgammon.main.lobby.chat.BatchChatBlockPacket;

final class PacketFactoryN extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryN INSTANCE = new PacketFactoryN();

    PacketFactoryN() {
        super(1, BatchChatBlockPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final BatchChatBlockPacket parse(byte[] p0) {
        // A null payload is stopped by this Kotlin parameter check before BatchChatBlockPacket is
        // constructed.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new BatchChatBlockPacket(p0);
    }
}
