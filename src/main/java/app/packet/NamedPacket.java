/*
 * Decodes a packet holding an InfoTab code, a viewport and a response header, in that order, and
 * takes its name from the header's XML page. It has no attach handler, so it only exposes the
 * parsed parts through its getters.
 */
package app.packet;

import app.markup.NpRequestIo;
import app.markup.NpResponseHeader;
import app.markup.NpResponseReader;
import app.markup.ViewportData;
import connection.Packet;
import game.state.InfoTab;
import kotlin.jvm.internal.Intrinsics;

public final class NamedPacket extends Packet {
    private final InfoTab id2;
    private final ViewportData info;
    private final NpResponseHeader config;
    private final String name;

    public NamedPacket(byte[] packet) {
        super((byte) 0xb8, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // fromCode maps the raw int to an InfoTab, and getTab returns that value.
        id2 = InfoTab.companion.fromCode(getReader().readInt());
        info = NpRequestIo.readViewport(getReader());
        config = NpResponseReader.readResponse(getReader());
        // name is derived from config, so this line must run after readResponse has filled config.
        name = config.getXmlPage();
    }

    public final String getName() {
        return name;
    }

    public final InfoTab getTab() {
        return id2;
    }

    /**
     * The response header; its type is the page's lifetime in seconds.
     */
    public final NpResponseHeader getConfig() {
        return config;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
