package p2

import app.packet3.PacketIds
import connection.OutboundPacket
import connection.PacketWriter

/**
 * Offers a double instead of rolling.
 */
class PassRollCommand(val matchId: Long) : OutboundPacket(PacketIds.PASS_ROLL) {
    override fun writeBody(writer: PacketWriter) {
        writer.writeLong(matchId)
    }
}
