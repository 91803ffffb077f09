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
                // An end time already in the past schedules nothing, so the state stays Active.
                if (duration > Duration.ZERO)
                {
                    delay(duration)
                    if (isActive)
                    {
                        while (true)
                        {
                            val oldValue = mutableState.value
                            // Replaces whatever state is current at that moment with Idle.
                            if (mutableState.compareAndSet(oldValue, ChatState.Idle))
                                break
                        }
                    }
                }
            }
        }
    }
}
