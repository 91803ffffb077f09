package tournament.register

import android.content.Context
import app.network.CommandQueue
import app.packet3.MappingPacket
import app.zalnovio.Notification2

/**
 * Sends tournament register and unregister requests one at a time. Each request is a pair of the
 * tournament id and true to register or false to leave; its callback gets the same pair and the
 * server's notice or alert, or null when the connection is down.
 */
class DialogHelper(context: Context) : CommandQueue(
    context,
    { request ->
        @Suppress("UNCHECKED_CAST")
        val pair = request as Pair<Long, Boolean>
        TournamentRegisterRequest(pair.first, pair.second)
    },
    MappingPacket::class.java,
    { packet -> (packet as MappingPacket).mapping }
) {
    fun register(request: Pair<Long, Boolean>, callback: (Pair<Long, Boolean>, Notification2?) -> Unit) {
        enqueue(request) { sent, result ->
            @Suppress("UNCHECKED_CAST")
            callback(sent as Pair<Long, Boolean>, result as Notification2?)
        }
    }
}
