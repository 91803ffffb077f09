/*
 * Shows the lobby chat either as a collapsed mini list or as an expanded panel, driven through the
 * StateView base by a model state. createViewState picks and sizes the child view for the model's
 * kind, updateState carries that view into a newer model state of the same kind, and
 * animateTransition fades and slides the panel when the kind changes. applyState then pushes
 * messages, input text and the typing state into the views. setDimensions supplies the slide
 * distance and panel height these steps read.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import chat.ChatState
import chat.ChatViewModel
import com.fenbeza.smartbackgammon.main.lobby.chat.views.MiniChatRecyclerView
import com.fenbeza.smartbackgammon.main.lobby.chat.views.OpenedChatView
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.bridge.getServiceLocator
import app.core.state.StateView
import app.resources.DrawableIds
import app.util.ViewInflater

public class ChatFrameLayout(context: Context, attributeSet: AttributeSet?) :
    StateView<ChatListState, ChatScreenState>(context, attributeSet, ChatScreenState.Empty.INSTANCE) {
    /**
     * Slide distance in pixels for the panel; it is read on every animation, so a change applies
     * to the next one.
     */
    private var offsetY: Int = 120

    /**
     * Stays 0 until setDimensions is called, and is read only when an expanded view state is
     * created, so later changes apply from the next expansion.
     */
    private var chatHeight: Int = 0

    public fun setDimensions(offsetY: Int, chatHeight: Int) {
        this.offsetY = offsetY
        this.chatHeight = chatHeight
    }

    /**
     * The view is kept and only the model state replaced, so the new model state must be the same
     * kind as the view state; an Expanded state paired with a mini-chat presenter throws
     * ClassCastException.
     */
    override fun updateState(
        viewState: ChatScreenState,
        newModelState: ChatListState
    ): ChatScreenState =
        when (viewState) {
            ChatScreenState.Empty.INSTANCE -> {
                ChatScreenState.Empty.INSTANCE
            }

            is OpenedChatScreen -> {
                OpenedChatScreen(newModelState as ChatListState.Expanded, viewState.view)
            }

            is MiniChatPresenter -> {
                MiniChatPresenter(newModelState as ChatListState.Collapsed, viewState.view)
            }

            else -> throw IllegalStateException(viewState.toString())
        }

    /**
     * Suspends until the opening or closing animation ends; any other pair of states, including
     * Empty, returns at once.
     */
    override suspend fun animateTransition(oldState: ChatScreenState, newState: ChatScreenState) {
        if (oldState is MiniChatPresenter && newState is OpenedChatScreen) {
            suspendCancellableCoroutine { continuation ->
                newState.view.apply {
                    // With offsetY at 120, the panel starts 120 px below its place at 30% opacity
                    // and reaches its place fully opaque after 150 ms.
                    alpha = 0.3f
                    translationY = offsetY.toFloat()
                    animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(150)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                continuation.resume(Unit)
                            }
                        })
                }
            }
        }
        if (oldState is OpenedChatScreen && newState is MiniChatPresenter) {
            suspendCancellableCoroutine { continuation ->
                oldState.view.apply {
                    // The panel is left transparent and shifted; the next opening sets alpha and
                    // translation again before animating.
                    animate()
                        .alpha(0f)
                        .translationY(offsetY.toFloat())
                        .setDuration(150)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                continuation.resume(Unit)
                            }
                        })
                }
            }
        }
    }

    override fun applyState(viewState: ChatScreenState) {
        when (viewState) {
            ChatScreenState.Empty.INSTANCE -> {
            }

            is MiniChatPresenter -> {
                viewState.view.chatAdapter.submitMessages(viewState.state.messages, false)
            }

            is OpenedChatScreen -> {
                viewState.view.chatHistory.chatAdapter.submitMessages(viewState.state.messages, false)
                // setText runs only when the text differs, so a state echoing the current input
                // does not reset what is being typed.
                if (viewState.view.input.text.toString() != viewState.state.chatInput) {
                    viewState.view.input.setText(viewState.state.chatInput, TextView.BufferType.EDITABLE)
                }
                viewStateScope.launch {
                    // Taken through the activity's viewModels(), so the model is scoped to that
                    // activity, not to this view.
                    val chatModel: ChatViewModel by context
                        .getServiceLocator()
                        .activity.viewModels()
                    chatModel.state.collect { state ->
                        viewState.view.inputContainer.chatState = state
                        if (state is ChatState.Blocked) {
                            // Repeats once a minute for as long as the typing state stays unchanged.
                            viewStateScope.launch {
                                // The loop ends once the container holds a different state or the
                                // scope is cancelled; each new Blocked state starts its own loop.
                                while (isActive && viewState.view.inputContainer.chatState == state) {
                                    viewState.view.inputContainer.refreshBlockedText()
                                    delay(1.minutes)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun createViewState(modelState: ChatListState): ChatScreenState =
        when (modelState) {
            is ChatListState.Empty -> {
                ChatScreenState.Empty.INSTANCE
            }

            is ChatListState.Collapsed -> {
                MiniChatPresenter(
                    modelState,
                    ViewInflater.findChild<MiniChatRecyclerView>(
                        this,
                        DrawableIds.miniChat
                    )
                )
            }

            is ChatListState.Expanded -> {
                val view = ViewInflater.findChild<OpenedChatView>(this, DrawableIds.openedChat)
                // The layout params must be MarginLayoutParams, or the cast fails.
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = chatHeight
                }
                view.chatHistory
                    .setMaxHeight(chatHeight)
                OpenedChatScreen(modelState, view)
            }
        }
}
