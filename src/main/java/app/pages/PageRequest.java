/*
 * Builds an outgoing request carrying a ViewportData. Its whole body layout comes from
 * NpRequestIo.writeRequest, so this class fixes only the id and holds the viewport.
 */
package app.pages;

import app.markup.NpRequestIo;
import app.markup.ViewportData;
import connection.OutboundPacket;
import connection.PacketWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks for the slot's markup page. The body mirrors the reply, app.packet.ReferenceInfoPacket
 * (0xbd): the viewport request.
 */
public final class PageRequest extends OutboundPacket {
    private final ViewportData viewport;

    public PageRequest(ViewportData viewport) {
        // The cast of 0xbd yields -67, because 189 minus 256 is -67; that signed value is the id
        // stored.
        super((byte) 0xbd, 0, 2, null);
        Intrinsics.checkNotNullParameter(viewport, "viewport");
        this.viewport = viewport;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        NpRequestIo.writeRequest(writer, this.viewport);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
