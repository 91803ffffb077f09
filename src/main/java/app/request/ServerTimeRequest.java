package app.request;

import connection.OutboundPacket;

/**
 * Asks for the crash game's server time; empty body. The reply is app.packet.SimpleTimePacket
 * (0xac); the id mirrors the reply's.
 */
public final class ServerTimeRequest extends OutboundPacket {
    public ServerTimeRequest() {
        super((byte) 0xac, 0, 2, null);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
