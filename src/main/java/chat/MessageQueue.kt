package chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The names of the players whose chat messages this player blocked. Each submitted list replaces
 * the set, and every name that joins or leaves it is reported on blockEvents as (name, blocked).
 */
class MessageQueue {

    @Volatile
    private var blocked: Set<String> = emptySet()

    private val events = MutableSharedFlow<Pair<String, Boolean>>(extraBufferCapacity = 64)

    fun isBlocked(author: String): Boolean = author in blocked

    fun blockEvents(): Flow<Pair<String, Boolean>> = events.asSharedFlow()

    fun submit(names: List<Any>) {
        val newSet = names.map { it.toString() }.toSet()
        val oldSet = blocked
        blocked = newSet
        for (name in newSet - oldSet) events.tryEmit(name to true)
        for (name in oldSet - newSet) events.tryEmit(name to false)
    }

    /** One name joins or leaves the set, as the chat's block menu changes it. */
    fun setBlocked(name: String, isBlocked: Boolean) = submit((if (isBlocked) blocked + name else blocked - name).toList())
}
