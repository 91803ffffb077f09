package app.packet3;

import android.content.Context;
import app.commands3.ConcedeHandler;
import W4.n_2;

public final class NamedPacket extends Packet {
    private final String name;
    private final boolean enabled;

    public NamedPacket(byte[] packet) {
        super(-100, packet);
        n_2.f(packet, "packet");
        // The stream holds the flag before the name, the reverse of the field declaration order.
        enabled = this.getReader().readBoolean();
        name = this.getReader().readString();
    }

    @Override
    public void onAttach(Context context) {
        n_2.f(context, "context");
        // Processing of this packet is handed entirely to ConcedeHandler.
        new ConcedeHandler(context)
            .handle(this);
    }

    public final String getName() { return name; }
    public final boolean isEnabled() { return enabled; }

    @Override
    public String toString() { return super.toString(); }
}
