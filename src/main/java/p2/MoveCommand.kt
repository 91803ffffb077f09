package p2

import app.packet3.PacketIds
import connection.OutboundPacket
import connection.PacketWriter

/**
 * Moves from move-tree node turnId to node choiceId (undo sends the parent as choiceId).
 */
class MoveCommand(val matchId: Long, val turnId: Int, val choiceId: Int) : OutboundPacket(PacketIds.MOVE) {
    override fun writeBody(writer: PacketWriter) {
        writer.writeLong(matchId)
        writer.writeVarInt(turnId)
        writer.writeVarInt(choiceId)
    }
}
