/*
 * Reads one int count from the packet body. When attached to an Android Context, it passes itself
 * to a new RemoveByIdHandler built on that context.
 */
package app.packet;

import android.content.Context;
import app.game.commands.RemoveByIdHandler;
import connection.Packet;
import kotlin.jvm.internal.Intrinsics;

public final class CountPacket extends Packet {
    private final int count;

    public CountPacket(byte[] packet) {
        super((byte) 0xc7, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        count = getReader().readInt();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A fresh handler is made on each attach, and dispatch gets this packet so the handler can
        // read the count through getCount.
        new RemoveByIdHandler(context).dispatch(this);
    }

    public final int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
