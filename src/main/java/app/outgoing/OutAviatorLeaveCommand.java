package app.outgoing;

import connection.OutboundPacket;

/**
 * Leaves the crash game; empty body. The reply is the empty packet 0xb6 (app.packet.EmptyPacket);
 * the id mirrors the reply's.
 */
public final class OutAviatorLeaveCommand extends OutboundPacket {
    public OutAviatorLeaveCommand() {
        super((byte) 0xb6, 0, 2, null);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
