/*
 * Decodes packet -109 as two booleans. Only when the second boolean is false does it read a string
 * and another boolean. On attach it passes itself to RematchHandler.handleRematch.
 */
package app.packet3;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.commands3.RematchHandler;

public final class StatusPacket extends BasePacket {
    private final boolean active;
    private final boolean flagged;
    private final String statusText;
    private final boolean hidden;

    public StatusPacket(byte[] packet) {
        super(-109, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        active = this.getReader().readBoolean();
        flagged = this.getReader().readBoolean();
        // For a flagged packet the payload ends after two booleans: statusText is the empty string
        // and hidden is false, with no further reads.
        statusText = flagged ? "" : this.getReader().readString();
        hidden = flagged ? false : this.getReader().readBoolean();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new RematchHandler(context)
            .handleRematch(this);
    }

    public final String getStatusText() { return statusText; }
    public final boolean isFlagged() { return flagged; }
    public final boolean isHidden() { return hidden; }
    public final boolean isActive() { return active; }

    @Override
    public String toString() { return super.toString(); }
}
