/*
 * Decodes a viewport followed by a response header, using the same NpRequestIo and
 * NpResponseReader helpers as NamedPacket but with no leading tab code. Only the header is
 * exposed, through getInfo.
 */
package app.packet;

import app.markup.NpRequestIo;
import app.markup.NpResponseHeader;
import app.markup.NpResponseReader;
import app.markup.ViewportData;
import connection.Packet;
import kotlin.jvm.internal.Intrinsics;

public final class ReferenceInfoPacket extends Packet {
    private final NpResponseHeader info;
    private final ViewportData ref;

    public ReferenceInfoPacket(byte[] packet) {
        super((byte) 0xbd, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // The viewport must be read first, because the header starts right after it in the body.
        ref = NpRequestIo.readViewport(getReader());
        info = NpResponseReader.readResponse(getReader());
    }

    public final NpResponseHeader getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
