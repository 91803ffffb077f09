package p2

import app.packet3.PacketIds
import connection.OutboundPacket
import connection.PacketWriter

/**
 * Answers a double offer: reject false accepts, reject true redoubles (resend).
 */
class DoubleAnswerCommand(val matchId: Long, val reject: Boolean, val resend: Boolean) : OutboundPacket(PacketIds.DOUBLE_ANSWER) {
    override fun writeBody(writer: PacketWriter) {
        writer.writeLong(matchId)
        writer.writeBoolean(reject)
        writer.writeBoolean(resend)
    }
}
