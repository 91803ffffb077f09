/*
 * Reads a seat number followed by a boolean from the packet. On attach it passes itself to a
 * RemoveEntryHandler created from the given Context.
 */
package app.packet;

import android.content.Context;
import app.game.commands.RemoveEntryHandler;
import connection.Packet;
import game.state.Seat;
import kotlin.jvm.internal.Intrinsics;

public final class FlaggedDataPacket extends Packet {
    private final Seat data;
    private final boolean enabled;

    public FlaggedDataPacket(byte[] packet) {
        super((byte) 0xb4, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // The int seat comes first on the wire, so these two reads cannot be swapped. The boolean
        // that follows is exposed through getEnabled.
        data = new Seat(getReader().readInt());
        enabled = getReader().readBoolean();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new RemoveEntryHandler(context).dispatch(this);
    }

    public final Seat getData() {
        return data;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
