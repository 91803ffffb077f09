/*
 * Decodes packet -117 as up to three booleans followed by a DoublingState read by GameStateReader.
 * On attach it passes itself to AcceptDoubleHandler.
 */
package app.packet3;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.zalnovio.DoublingState;
import app.zalnovio.GameStateReader;
import app.commands3.AcceptDoubleHandler;

public final class SettingsPacket extends BasePacket {
    /**
     * This initializer runs after super returns and before the constructor body, so enabled takes
     * the first boolean, ahead of the null check and firstFlag.
     */
    private final boolean enabled = this.getReader().readBoolean();
    private final boolean firstFlag;
    private final boolean secondFlag;
    private final DoublingState settings;

    public SettingsPacket(byte[] packet) {
        super(-117, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        firstFlag = this.getReader().readBoolean();
        // When firstFlag is true, secondFlag is false and nothing is read; otherwise one more
        // boolean is read before the doubling state.
        secondFlag = firstFlag ? false : this.getReader().readBoolean();
        settings = GameStateReader.readDoublingState(this.getReader());
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new AcceptDoubleHandler(context)
            .handle(this);
    }

    public final DoublingState getSettings() { return settings; }
    public final boolean isEnabled() { return enabled; }

    @Override
    public String toString() { return super.toString(); }
}
