/*
 * Turns a raw payload into a ProfilesPacket; LobbyPacketRegistry registers INSTANCE under id -43.
 */
package app.packet2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.profile.ProfilesPacket;

final class PacketFactoryL extends FunctionReferenceImpl implements Function1 {
    public static final PacketFactoryL INSTANCE = new PacketFactoryL();

    /**
     * The super arguments name ProfilesPacket's byte-array constructor as the target of this
     * one-argument function reference.
     */
    PacketFactoryL() {
        super(1, ProfilesPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return parse((byte[]) o);
    }

    public final ProfilesPacket parse(byte[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new ProfilesPacket(p0);
    }
}
