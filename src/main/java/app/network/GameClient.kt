package app.network

import app.packet3.PacketIds
import connection.OutboundPacket
import connection.PacketWriter

/**
 * Asks for the concede terms of the given game; the server answers with AccountPacket (-99).
 */
class GameClient(val gameId: Long) : OutboundPacket(PacketIds.CONCEDE_INFO) {
    override fun writeBody(writer: PacketWriter) {
        writer.writeLong(gameId)
    }
}
