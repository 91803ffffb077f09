package app.cache;

import connection.OutboundPacket;

/**
 * A request that is only its packet id, with an empty body; the splash sends Cache(50) for the
 * lobby chat history, which the server answers with the message list (-96).
 */
public final class Cache extends OutboundPacket {
    public Cache(int id) {
        super(id);
    }
}
