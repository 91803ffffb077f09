package chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class ChatViewModel : ViewModel()
{
    private val mutableState = MutableStateFlow<ChatState>(ChatState.Idle)

    val state: StateFlow<ChatState> = mutableState.asStateFlow()

    val messageQueue: MessageQueue = MessageQueue()

    /**
     * Sets the state, submits newMessages if given, and for an Active state schedules a switch
     * back to Idle.
     */
    fun updateChatState(newState: ChatState, newMessages: List<Any>? = null)
    {
        while (true)
        {
            val oldValue = mutableState.value
            if (mutableState.compareAndSet(oldValue, newState))
                break
        }

        if (newMessages != null) messageQueue.submit(newMessages)

        if (newState is ChatState.Active)
        {
            viewModelScope.launch {
                // Falls back to idle once the active state's end time has passed
                val duration = newState.endTime - Clock.System.now()
                // An end time already in the past falls back to Idle at once.
                if (duration > Duration.ZERO) delay(duration)
                run()
                {
                    if (isActive)
                    {
                        while (true)
                        {
                            val oldValue = mutableState.value
                            // Replaces the state with Idle only if this Active state is still current.
                            if (oldValue != newState) break
                            if (mutableState.compareAndSet(oldValue, ChatState.Idle))
                                break
                        }
                    }
                }
            }
        }
    }
}
