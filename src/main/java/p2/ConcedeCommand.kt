/*
 * Sends the concede packet, whose body is only the match id written as a long.
 */
package p2

import app.packet3.PacketIds
import connection.OutboundPacket
import connection.PacketWriter

/**
 * Concedes the game.
 */
class ConcedeCommand(val matchId: Long) : OutboundPacket(PacketIds.CONCEDE) {
    override fun writeBody(writer: PacketWriter) {
        writer.writeLong(matchId)
    }
}
