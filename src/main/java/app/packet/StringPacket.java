/*
 * Reads one string from the packet body. Once attached to a Context, it dispatches itself to a new
 * PauseHandler, which can read the text through getText.
 */
package app.packet;

import android.content.Context;
import app.game.commands.PauseHandler;
import connection.Packet;
import kotlin.jvm.internal.Intrinsics;

public final class StringPacket extends Packet {
    private final String text;

    public StringPacket(byte[] packet) {
        super((byte) 0xb1, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // The string is the only field this packet reads.
        text = getReader().readString();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new PauseHandler(context).dispatch(this);
    }

    public final String getText() {
        return text;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
