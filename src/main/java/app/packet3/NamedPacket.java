/*
 * Decodes packet -100 as a boolean followed by a string and exposes both through getters. On
 * attach it hands itself to ConcedeHandler.
 */
package app.packet3;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.commands3.ConcedeHandler;

public final class NamedPacket extends BasePacket {
    private final String name;
    private final boolean enabled;

    public NamedPacket(byte[] packet) {
        super(-100, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // The boolean is read before the string, the reverse of the field declarations; the order
        // of reads here decides which bytes each field gets.
        enabled = this.getReader().readBoolean();
        name = this.getReader().readString();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new ConcedeHandler(context)
            .handle(this);
    }

    public final String getName() { return name; }
    public final boolean isEnabled() { return enabled; }

    @Override
    public String toString() { return super.toString(); }
}
