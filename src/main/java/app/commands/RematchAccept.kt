package app.commands

import app.packet3.PacketIds
import connection.OutboundPacket
import connection.PacketWriter

/**
 * Agrees to a rematch of the given game.
 */
class RematchAccept(val gameId: Long) : OutboundPacket(PacketIds.REMATCH_ACCEPT) {
    override fun writeBody(writer: PacketWriter) {
        writer.writeLong(gameId)
    }
}
