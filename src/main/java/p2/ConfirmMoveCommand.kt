package p2

import app.packet3.PacketIds
import connection.OutboundPacket
import connection.PacketWriter

/**
 * Confirms the turn ending at move-tree node turnId.
 */
class ConfirmMoveCommand(val matchId: Long, val turnId: Int) : OutboundPacket(PacketIds.CONFIRM_MOVE) {
    override fun writeBody(writer: PacketWriter) {
        writer.writeLong(matchId)
        writer.writeVarInt(turnId)
    }
}
