package app.outgoing;

import connection.OutboundPacket;

/**
 * Asks to join the crash game; empty body. The reply is ChoicePacket (0xad): the game snapshot
 * or an error text. The id mirrors the reply's, as the session's other request/reply pairs do.
 */
public final class OutAviatorJoinCommand extends OutboundPacket {
    public OutAviatorJoinCommand() {
        super((byte) 0xad, 0, 2, null);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
