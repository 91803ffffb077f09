/*
 * Reads two longs, a start time and then an end time. On attach it passes itself to a
 * PreRoundHandler created from the given Context.
 */
package app.packet;

import android.content.Context;
import app.game.commands.PreRoundHandler;
import connection.Packet;
import kotlin.jvm.internal.Intrinsics;

public final class TimeRangePacket extends Packet {
    private final long startTime;
    private final long endTime;

    public TimeRangePacket(byte[] packet) {
        super((byte) 0xae, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // Order matters here: the first long on the wire becomes the start and the second the end.
        // Nothing here requires the end to come after the start.
        startTime = getReader().readLong();
        endTime = getReader().readLong();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new PreRoundHandler(context).dispatch(this);
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
