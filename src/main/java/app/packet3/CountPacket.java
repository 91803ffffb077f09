/*
 * Decodes packet -113 as an int followed by a boolean. On attach it passes itself to
 * ResetRoundHandler, then calls PacketHelper.handleRead with its id and reader.
 */
package app.packet3;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.commands3.ResetRoundHandler;

public final class CountPacket extends BasePacket {
    private final int count;
    private final boolean enabled;

    public CountPacket(byte[] packet) {
        super(-113, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // The int is read before the boolean; swapping these reads changes which bytes each field
        // receives.
        count = this.getReader().readInt();
        enabled = this.getReader().readBoolean();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new ResetRoundHandler(context)
            .handle(this);
        PacketHelper.handleRead(context, this.getId(), this.getReader());
    }

    @Override
    public String toString() { return super.toString(); }
}
