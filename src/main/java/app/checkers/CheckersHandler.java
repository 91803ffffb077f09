package app.checkers;

import connection.OutboundPacket;
import connection.PacketWriter;
import game.state.Throttle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks for a page of crash-game round results. The reply is app.packet.EntryArrayPacket (0xb7);
 * the id mirrors the reply's, as the other crash-game requests do. The body is the page size,
 * then the round id to page back from (0 for the newest rounds).
 */
public final class CheckersHandler extends OutboundPacket {
    private final Throttle page;

    public CheckersHandler(Throttle page) {
        super((byte) 0xb7, 0, 2, null);
        Intrinsics.checkNotNullParameter(page, "page");
        this.page = page;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeVarInt(this.page.getCount());
        writer.writeLong(this.page.getWindowMillis());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
