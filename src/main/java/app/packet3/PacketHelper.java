/*
 * Static hook that CountPacket.onAttach calls after its handler has run; handleRead only checks
 * that context and reader are non-null.
 */
package app.packet3;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import connection.PacketReader;

public abstract class PacketHelper {
    public static final void handleRead(Context context, long packetId, PacketReader reader) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(reader, "reader");
    }
}
