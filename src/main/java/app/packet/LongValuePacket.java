/*
 * Reads one long from the packet body. Once attached to a Context, it dispatches itself to a new
 * StartRoundHandler, which can read the value back through getValue.
 */
package app.packet;

import android.content.Context;
import app.game.commands.StartRoundHandler;
import connection.Packet;
import kotlin.jvm.internal.Intrinsics;

public final class LongValuePacket extends Packet {
    private final long value;

    public LongValuePacket(byte[] packet) {
        super((byte) 0xaf, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // This long is the whole payload, and the constructor reads nothing after it.
        value = getReader().readLong();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new StartRoundHandler(context).dispatch(this);
    }

    public final long getValue() {
        return value;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
