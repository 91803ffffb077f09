package messages

import app.packet3.PacketIds
import connection.OutboundPacket
import connection.PacketWriter

/**
 * Sends an emoji reaction, by its tag, to the other players of the given game.
 */
class EmojiMessage(val gameId: Long, val tag: String) : OutboundPacket(PacketIds.EMOJI) {
    override fun writeBody(writer: PacketWriter) {
        writer.writeLong(gameId)
        writer.writeString(tag)
    }
}
