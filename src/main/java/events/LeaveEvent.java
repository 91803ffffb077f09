package events;

import app.packet3.PacketIds;
import connection.OutboundPacket;
import connection.PacketWriter;

/**
 * Leaves the given game (as player or watcher); the server stops sending its updates.
 */
public final class LeaveEvent extends OutboundPacket {
    private final long gameId;

    public LeaveEvent(long gameId) {
        super(PacketIds.LEAVE_GAME);
        this.gameId = gameId;
    }

    public final long getGameId() {
        return this.gameId;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        writer.writeLong(this.gameId);
    }
}
