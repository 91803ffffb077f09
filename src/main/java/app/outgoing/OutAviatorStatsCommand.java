package app.outgoing;

import app.markup.NpRequestIo;
import app.markup.ViewportData;
import connection.OutboundPacket;
import connection.PacketWriter;
import game.state.InfoTab;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks for one crash-game markup page (rules or a stats list). The body mirrors the reply,
 * app.packet.NamedPacket (0xb8): the tab code, then the viewport request.
 */
public final class OutAviatorStatsCommand extends OutboundPacket {
    private final InfoTab tab;
    private final ViewportData viewport;

    public OutAviatorStatsCommand(InfoTab tab, ViewportData viewport) {
        super((byte) 0xb8, 0, 2, null);
        Intrinsics.checkNotNullParameter(tab, "tab");
        Intrinsics.checkNotNullParameter(viewport, "viewport");
        this.tab = tab;
        this.viewport = viewport;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeVarInt(this.tab.getCode());
        NpRequestIo.writeRequest(writer, this.viewport);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
