/*
 * Builds a GameListPacket from a raw payload under id -125, the same id that GameListPacket passes
 * to its own superclass.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PacketFactoryK extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryK INSTANCE = new PacketFactoryK();

    PacketFactoryK() {
        super(1, GameListPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    /**
     * The null check runs before GameListPacket starts reading any bytes.
     */
    public final GameListPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new GameListPacket(p0);
    }
}
