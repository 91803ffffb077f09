/*
 * Keeps the lobby chat history and publishes it as a list state that moves between empty,
 * collapsed and expanded views. Single messages from addMessage pass through a shared flow into a
 * bounded history, and every change to that history is re-emitted as a full snapshot that a second
 * coroutine turns into the current ChatListState. A batch fetched through CommandFuture seeds the
 * history with each message's status set by author, and block events from the lobby model rewrite
 * matching messages in place. Callers must keep the state order: sendMessage and close need the
 * expanded view, and loadMoreMessages needs the collapsed view, or check throws.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bridge.getServiceLocator
import app.network.CommandFuture
import app.cache.Cache
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import chat.ChatViewModel as LobbyChatViewModel

class ChatViewModel(activity: FragmentActivity) : ChatController {

    private val model: LobbyChatViewModel by activity.viewModels()
    private val scope = activity.lifecycleScope
    /**
     * Starts Empty; the first snapshot or the batch result moves it to Collapsed.
     */
    private val state = MutableStateFlow<ChatListState>(ChatListState.Empty.INSTANCE)

    /**
     * The 30 only sizes the initial buffer; the collector in init keeps appends from growing it
     * past 100.
     */
    private val history = ArrayDeque<ChatMessage>(30)
    /**
     * Replay of 1 hands the latest snapshot to a collector that subscribes late.
     */
    private val incomingChannel = MutableSharedFlow<List<ChatMessage>>(1)
    private val incomingFlow = incomingChannel.asSharedFlow()

    /**
     * No replay or buffer, so emit suspends until the history collector in init has taken the
     * message.
     */
    private val messagesChannel = MutableSharedFlow<ChatMessage>()
    private val messagesFlow = messagesChannel.asSharedFlow()

    /**
     * Emits the current time after each bulk change to history, as a change signal.
     */
    private val msgUpdateFlow = MutableSharedFlow<Instant>()
    private val msgUpdates = msgUpdateFlow.asSharedFlow()

    /**
     * addMessage marks a text message Blocked when this returns true; the default blocks nothing.
     */
    var mapper: (ChatMessage.TextMessage) -> Boolean = { false }
    private set

    init {

        scope.launch {
            getMessages().collect {
                // History keeps at most 100 messages.
                if(history.size == 100) {
                    history.removeFirst()
                }
                history.addLast(it)
                // A copy is emitted so later changes to the deque never reach receivers of an
                // earlier snapshot.
                incomingChannel.emit(history.toList())
            }
        }

        scope.launch {
            // Collapsed and Empty both show only the newest three entries, so a five-message
            // snapshot shows messages three to five, while the expanded view takes the whole list.
            getIncoming().collect { messages ->
                when(val value = state.value) {
                    is ChatListState.Collapsed -> state.update {
                        ChatListState.Collapsed(messages.takeLast(3))
                    }
                    is ChatListState.Empty -> state.update {
                        ChatListState.Collapsed(messages.takeLast(3))
                    }
                    is ChatListState.Expanded -> state.update {
                        ChatListState.Expanded.copyDefault(value, null, messages, 0, null, 13, null)
                    }
                }

            }
        }

        scope.launch {
            // The extractor pulls the message list out of the packet; a null result still
            // collapses the view, with no messages, so it leaves Empty.
            CommandFuture(
                activity,
                Cache(50),
                BatchChatBlockPacket::class.java,
                { (it as BatchChatBlockPacket).messages }
            ) { response, result ->
                if(result != null) {
                    (result as List<*>).reversed().map {
                        // The logged-in user's name is checked first, so the user's own messages
                        // are never shown as blocked.
                        when(it) {
                            is ChatMessage.TextMessage -> it.let { msg ->
                                if (msg.author == activity.getServiceLocator().accountService.loggedUserName) {
                                    msg.copy(msg.time, msg.timestamp, msg.author, msg.text, ChatMessage.TextMessage.MessageStatus.MyMessage)
                                } else if (model.messageQueue.isBlocked(msg.author)) {
                                    msg.copy(msg.time, msg.timestamp, msg.author, msg.text, ChatMessage.TextMessage.MessageStatus.Blocked)
                                } else {
                                    msg.copy(msg.time, msg.timestamp, msg.author, msg.text, ChatMessage.TextMessage.MessageStatus.Default)
                                }
                            }

                            else -> it
                        }
                    }.also { messages ->
                        setMessages(messages)
                        // Unlike the snapshot collector, this collapsed view holds the whole batch
                        // rather than the last three.
                        state.update { ChatListState.Collapsed(messages) }
                    }
                } else {
                    state.update { ChatListState.Collapsed(emptyList<ChatMessage>()) }
                }
            }
        }

        scope.launch {
            // Each event pairs a user with a block flag, and every text message by that user in
            // history becomes Blocked or Default.
            model.messageQueue.blockEvents().collect { state ->
                val (user, isBlocked) = state
                setCallback {
                    if(it is ChatMessage.TextMessage && it.author == user) {
                        if(isBlocked) {
                            it.withBlocked()
                        } else {
                            it.withDefault()
                        }
                    } else {
                        it
                    }
                }
            }
        }

    }

    override fun sendMessage(newInput: String) {
        state.update {
            // check throws IllegalStateException unless the view is expanded.
            check(it is ChatListState.Expanded)
            ChatListState.Expanded.copyDefault(it, null, null, 0, newInput, 7, null)
        }
    }

    override fun setMessages(list: List<*>) {
        @Suppress("UNCHECKED_CAST") val messages = list as List<ChatMessage>
        // A text message still in Created status aborts with the whole list in the error, before
        // history is touched.
        messages.filterIsInstance<ChatMessage.TextMessage>().run {
            if(isNotEmpty()) {
                forEach {
                    if(it.status == ChatMessage.TextMessage.MessageStatus.Created) {
                        error("$messages")
                    }
                }
            }
        }
        // History is replaced wholesale here, without the 100-message limit.
        scope.launch {
            history.clear()
            history.addAll(messages)
            incomingChannel.emit(messages)
            msgUpdateFlow.emit(Clock.System.now())
        }
    }

    override fun getChatInput(): String {
        return state.value.let {
            if(it is ChatListState.Expanded) {
                // Reading clears the stored input, so a second call returns an empty string;
                // outside the expanded view nothing changes.
                state.value = ChatListState.Expanded.copyDefault(it, null, null, 0, "", 7, null)
                it.chatInput
            } else {
                ""
            }
        }
    }

    override fun close() {
        state.update {
            check(it is ChatListState.Expanded)
            // Collapses back to the three newest history entries.
            ChatListState.Collapsed(history.takeLast(3))
        }
    }

    override fun addMessage(message: ChatMessage) {
        scope.launch {
            val msg = message.run {
                // Created text messages become Default, others keep their status, and a true from
                // mapper overrides both with Blocked.
                when(this) {
                    is ChatMessage.TextMessage -> {
                        if(!mapper(this)) {
                            if(status == ChatMessage.TextMessage.MessageStatus.Created) {
                                withDefault()
                            } else {
                                this
                            }
                        } else {
                            withBlocked()
                        }
                    }
                    else -> this
                }
            }
            // The collector in init appends this to history and re-emits the snapshot.
            messagesChannel.emit(msg)
        }
    }

    override fun loadMoreMessages() {
        // Compare-and-set loop: if the state changed between read and write, it rebuilds and
        // retries; check throws when the view is not collapsed.
        do {
            val oldState = state.value
            check(oldState is ChatListState.Collapsed)
            // The expanded view takes the lobby model's current state and a copy of the full
            // history.
            val newState = ChatListState.Expanded(
                model.state.value,
                history.toList(),
                -1, null, 8, null
            )
        } while(state.compareAndSet(oldState, newState).not())
    }

    override fun setCallback(mapper: (Any?) -> Any?) {
        scope.launch {
            history.apply {
                // Rewrites entries in place; the mapper must return a ChatMessage or the cast
                // throws.
                replaceAll { mapper(it) as ChatMessage }
            }.apply {
                incomingChannel.emit(toList())
                msgUpdateFlow.emit(Clock.System.now())
            }
        }
    }

    override fun blockMessage(timestamp: Long, newStatus: ChatMessage.TextMessage.MessageStatus) {
        // Matching is by timestamp only, so every text message sharing that timestamp gets the new
        // status.
        setCallback { oldMessage ->
            if(oldMessage is ChatMessage.TextMessage && oldMessage.timestamp == timestamp) {
                oldMessage.copy(
                    oldMessage.time, oldMessage.timestamp, oldMessage.author, oldMessage.text, newStatus
                )
            } else {
                oldMessage
            }
        }
    }

    override fun getState(): StateFlow<ChatListState> = state

    override fun isOpened(): Boolean = state.value is ChatListState.Expanded

    /**
     * Single messages before they enter history; getIncoming gives whole history snapshots.
     */
    override fun getMessages(): SharedFlow<ChatMessage> {
        return messagesFlow
    }

    fun getIncoming(): SharedFlow<List<ChatMessage>> {
        return incomingFlow
    }

}
