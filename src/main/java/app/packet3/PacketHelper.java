package app.packet3;

import android.content.Context;
import connection.PacketReader;
import W4.n_2;

public abstract class PacketHelper {
    /**
     * CountPacket calls this after its handler, passing its own id and reader.
     */
    public static final void handleRead(Context context, long packetId, PacketReader reader) {
        n_2.f(context, "<this>");
        n_2.f(reader, "reader");
    }
}
