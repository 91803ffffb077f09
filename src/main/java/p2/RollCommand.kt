package p2

import app.packet3.PacketIds
import connection.OutboundPacket
import connection.PacketWriter

/**
 * Rolls the dice in the given game.
 */
class RollCommand(val matchId: Long) : OutboundPacket(PacketIds.ROLL) {
    override fun writeBody(writer: PacketWriter) {
        writer.writeLong(matchId)
    }
}
