package coreprotocol;

import app.markup.BooleanAction;
import app.markup.EmptyNpItem;
import app.markup.ExternalLinkItem;
import app.markup.NpLinkItem;
import app.markup.NpRequestIo;
import app.markup.NpResponseReader;
import app.markup.NpResponseView;
import app.markup.PointedAction;
import app.markup.SmsAction;
import app.ui.state.IndexedArrayMap;

import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import player.HeadersResponse;

/**
 * The server's answer to PortalRequestPacket (99), a portal page: int n, n header pairs (string
 * name, string value; PageController.applyHeaders runs them), then int kind and its body:
 * 0 page (string url, viewport, response: NpLinkItem), 1 error page (viewport, response:
 * NpResponseView), 2 link (bool external, string url), 3 SMS (four strings: SmsAction),
 * 4 bool (BooleanAction); any other kind is an empty answer (EmptyNpItem).
 */
public final class PortalResponseMessage extends Packet {
    private final HeadersResponse response;

    public PortalResponseMessage(byte[] packet) {
        super(99, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        PacketReader reader = getReader();
        IndexedArrayMap headers = new IndexedArrayMap();
        for (int i = reader.readInt(); i > 0; i--) {
            String name = reader.readString();
            headers.set(name, reader.readString());
        }
        this.response = new HeadersResponse(headers, readAction(reader));
    }

    private static PointedAction readAction(PacketReader reader) {
        switch (reader.readInt()) {
            case 0:
                String url = reader.readString();
                return new NpLinkItem(url, NpRequestIo.readViewport(reader), NpResponseReader.readResponse(reader));
            case 1:
                return new NpResponseView(NpRequestIo.readViewport(reader), NpResponseReader.readResponse(reader));
            case 2:
                boolean external = reader.readBoolean();
                return new ExternalLinkItem(external, reader.readString());
            case 3:
                return new SmsAction(reader.readString(), reader.readString(), reader.readString(), reader.readString());
            case 4:
                return new BooleanAction(reader.readBoolean());
            default:
                return new EmptyNpItem();
        }
    }

    public final HeadersResponse getResponse() {
        return this.response;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
