package app.packet3;

import android.content.Context;
import app.commands3.RematchResponseHandler;
import W4.n_2;

public final class TogglePacket extends Packet {
    private final boolean on;

    public TogglePacket(byte[] packet) {
        super(-108, packet);
        n_2.f(packet, "packet");
        // The packet carries a single boolean after the header.
        on = this.getReader().readBoolean();
    }

    @Override
    public void onAttach(Context context) {
        n_2.f(context, "context");
        // Processing of this packet is handed entirely to RematchResponseHandler.
        new RematchResponseHandler(context)
            .handleResponse(this);
    }

    public final boolean isOn() { return on; }

    @Override
    public String toString() { return super.toString(); }
}
