package app.commands;

import app.markup.NpRequestIo;
import app.zalnovio.TournamentRequest;
import connection.OutboundPacket;
import connection.PacketWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks for one tournament's lobby page. The server answers with -61 (app.packet3.ListPacket), the
 * id this request shares; the body is the tournament's id string, then the viewport request.
 */
public final class TourLobbyCommand extends OutboundPacket {
    private final TournamentRequest request;

    public TourLobbyCommand(TournamentRequest request) {
        super(-61, 0, 2, null);
        Intrinsics.checkNotNullParameter(request, "request");
        this.request = request;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        NpRequestIo.writeRequest(writer.writeString(this.request.getTournamentIdString()), this.request.getNpRequestData());
    }
}
