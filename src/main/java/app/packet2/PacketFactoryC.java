/*
 * Builds an OptionalRecordPacket from a raw byte payload and is registered by LobbyPacketRegistry
 * under id -75 through its shared INSTANCE.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.packet.OptionalRecordPacket;

final class PacketFactoryC extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryC INSTANCE = new PacketFactoryC();

    PacketFactoryC() {
        super(1, OptionalRecordPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final OptionalRecordPacket parse(byte[] p0) {
        // A null payload is rejected by this Kotlin parameter check before the packet constructor
        // runs.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new OptionalRecordPacket(p0);
    }
}
