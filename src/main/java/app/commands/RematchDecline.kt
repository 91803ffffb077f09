package app.commands

import app.packet3.PacketIds
import connection.OutboundPacket
import connection.PacketWriter

/**
 * Refuses a rematch of the given game.
 */
class RematchDecline(val gameId: Long) : OutboundPacket(PacketIds.REMATCH_DECLINE) {
    override fun writeBody(writer: PacketWriter) {
        writer.writeLong(gameId)
    }
}
