/*
 * Builds a ChatBlockCheckPacket from a raw byte payload; LobbyPacketRegistry registers the shared
 * INSTANCE under id -101, the lowest id in its pair table.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.fenbeza.smartbackgammon.main.lobby.chat.ChatBlockCheckPacket;

final class PacketFactoryM extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryM INSTANCE = new PacketFactoryM();

    PacketFactoryM() {
        super(1, ChatBlockCheckPacket.class, "<init>", "<init>([B)V", 0);
    }

    /**
     * Casts the untyped argument to byte[] and forwards it to parse.
     */
    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final ChatBlockCheckPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new ChatBlockCheckPacket(p0);
    }
}
