/*
 * Reads one long timestamp from the packet body. On attach it dispatches itself to a
 * RoundEndHandler built on the given Context, which can read the value through getTimestamp.
 */
package app.packet;

import android.content.Context;
import app.game.commands.RoundEndHandler;
import connection.Packet;
import kotlin.jvm.internal.Intrinsics;

public final class TimestampPacket extends Packet {
    private final long timestamp;

    public TimestampPacket(byte[] packet) {
        super((byte) 0xb0, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // The timestamp is the only field this packet reads.
        timestamp = getReader().readLong();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new RoundEndHandler(context).dispatch(this);
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
