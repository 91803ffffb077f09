/*
 * Decodes packet -108 as one boolean, exposed through isOn. On attach it passes itself to
 * RematchResponseHandler.handleResponse.
 */
package app.packet3;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.commands3.RematchResponseHandler;

public final class TogglePacket extends BasePacket {
    private final boolean on;

    public TogglePacket(byte[] packet) {
        super(-108, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // The whole payload decoded here is this single boolean, read right after the null check.
        on = this.getReader().readBoolean();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new RematchResponseHandler(context)
            .handleResponse(this);
    }

    public final boolean isOn() { return on; }

    @Override
    public String toString() { return super.toString(); }
}
