package chat

import kotlinx.datetime.Instant

/**
 * The player's chat rights: free to write (Idle), active until endTime, or blocked until a time.
 */
sealed class ChatState {

    object Idle : ChatState() {
        override fun toString(): String = "Idle"
    }

    data class Active(val endTime: Instant) : ChatState()

    data class Blocked(private val until: Instant) : ChatState() {
        fun blockedUntil(): Instant = until
    }
}
