/*
 * Ties a lobby screen's chat frame to its live-games counters and an expandable live-games list.
 * The constructor fills the counters, then starts three coroutines in the given scope: controller
 * state is pushed into the chat frame, the frame's view states are answered by attaching click and
 * text handlers, and new messages keep the opened chat scrolled down. The shared state is
 * expandedLevel, which the chat handlers, expand, collapse and the backdrop click all change
 * through setExpandedLevel, and which drives the backdrop. Count updates only arrive between
 * paired bindLobby and unbindLobby calls.
 */
package app.lobby.chatpanel

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.util.ValueAnimatorBuilder
import base.SendMessageEvent
import com.fenbeza.smartbackgammon.main.BgMainActivity
import com.fenbeza.smartbackgammon.main.lobby.chat.ChatController
import com.fenbeza.smartbackgammon.main.lobby.chat.ChatFrameLayout
import com.fenbeza.smartbackgammon.main.lobby.chat.ChatScreenState
import com.fenbeza.smartbackgammon.main.lobby.chat.MiniChatPresenter
import com.fenbeza.smartbackgammon.main.lobby.chat.OpenedChatScreen
import com.fenbeza.view.lobby.LiveInfoLayout
import com.fenbeza.views.AnimatedProperty
import app.ui.loading.FadeInDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.lobby.LobbyFragment
import game.lobby.LiveGamesInfo
import app.resources.ViewIds
import app.game3.LobbyModule
import app.bridge.getServiceLocator
import app.bridge.AttrIds as FragmentAnimations
import app.ui.state.EditTextExtensionsKt

/**
 * Lobby chat panel with live-game counters. [expandedLevel] counts how many of
 * the live-games list and the opened chat are showing; while it is above zero
 * the backdrop is shown and a click on it closes both.
 */
class LobbyChatPanel(
    root: View,
    scope: CoroutineScope,
    private val childFragmentManager: FragmentManager,
) {

    private val lobbyStore: LobbyModule = root.context.getServiceLocator().lobbyModule

    private val chatViewModel: ChatController = ChatController.Companion.controller

    private val chatFrame: ChatFrameLayout = root.findViewById(ViewIds.chatFrame)

    private val liveInfo: LiveInfoLayout = root.findViewById(ViewIds.liveInfo)

    private val expandArrow: AppCompatImageView = root.findViewById(ViewIds.expandArrow)

    private val topCountText: TextView = root.findViewById(ViewIds.topCount)

    private val bottomCountText: TextView = root.findViewById(ViewIds.bottomCount)

    private val overlay: View = root.findViewById(ViewIds.overlay)

    private val backdropView: View = root.findViewById(ViewIds.backdrop)

    /**
     * Starts from what is already showing: an opened chat and an active list give 2, neither gives
     * 0.
     */
    private var expandedLevel: Int = (if (chatViewModel.isOpened) 1 else 0) +
        (if (lobbyStore.isSwitching()) 1 else 0)

    init {
        bindCounts(lobbyStore.portal2.lobbyInfo)

        // Keeps the opened chat scrolled to the newest message unless the user scrolled up.
        scope.launch {
            chatViewModel.messages.collect {
                // Emissions while the frame shows anything other than the opened chat are ignored.
                val screen = chatFrame.viewState.value as? OpenedChatScreen ?: return@collect
                if (!screen.view.chatHistory.isScrolledUp() &&
                    screen.view.popupsContainer.hasNoPopup()) {
                    screen.view.chatHistory.scrollToPosition(screen.view.chatHistory.chatAdapter.itemCount)
                }
            }
        }

        scope.launch {
            // Each new view state gets its listeners attached again on the view it carries, so
            // handlers follow whichever view is current.
            chatFrame.viewState.collect { state ->
                if (state == ChatScreenState.Empty.INSTANCE) return@collect

                if (state is OpenedChatScreen) {
                    val v = state.view
                    v.close.setOnClickListener {
                        chatViewModel.close()
                        // Dropping to 0 here hides the backdrop.
                        setExpandedLevel(expandedLevel - 1)
                    }
                    (v.context.getServiceLocator().activity as BgMainActivity).touchHandlingEnabled = false
                    v.send.setOnClickListener {
                        val input = chatViewModel.chatInput
                        // With empty input a tap sends nothing and leaves the keyboard alone.
                        if (input.isNotEmpty()) {
                            v.context.getServiceLocator().connectionManager.send(SendMessageEvent(input))
                            val method = ContextCompat.getSystemService(v.context, InputMethodManager::class.java)!!
                            if (method.isAcceptingText) {
                                method.hideSoftInputFromWindow(v.send.windowToken, 0)
                                (v.context.getServiceLocator().activity as BgMainActivity).touchHandlingEnabled = true
                            }
                            // The scroll waits 200 ms and reads the state again, so it does
                            // nothing if the chat is no longer opened by then.
                            chatFrame.postDelayed(
                                {
                                    val screen = chatFrame.viewState.value as? OpenedChatScreen
                                    if (screen != null) {
                                        screen.view.chatHistory.scrollToPosition(
                                            screen.view.chatHistory.chatAdapter.items.lastIndex,
                                        )
                                    }
                                },
                                200L,
                            )
                        }
                    }
                    v.send.isEnabled = state.state.chatInput.isNotEmpty()
                    // Each edit passes the text to the controller and enables send only while the
                    // text is non-empty.
                    EditTextExtensionsKt.bindTextChanged(v.input) { changedText ->
                        chatViewModel.sendMessage(changedText as String)
                        v.send.isEnabled = changedText.isNotEmpty()
                    }
                } else if (state is MiniChatPresenter) {
                    val v = state.view
                    (v.context.getServiceLocator().activity as BgMainActivity).touchHandlingEnabled = true
                    // Tapping the mini chat loads more messages and raises the level, so going
                    // from 0 to 1 fades the backdrop in.
                    v.setOnSurfaceClick {
                        chatViewModel.loadMoreMessages()
                        setExpandedLevel(expandedLevel + 1)
                    }
                }
            }
        }

        scope.launch {
            // This feeds the frame, whose viewState the collector above consumes.
            chatViewModel.state.collect { chatFrame.updateState(it) }
        }

        liveInfo.setOnClickListener {
            // The live-info strip toggles the list, using the store's switching flag as the open
            // marker.
            if (lobbyStore.isSwitching()) collapse() else expand(true, false)
        }

        // Restores an already expanded panel: the backdrop appears without a fade, and the list
        // fragment is added again. Because expand raises the level that the initial count already
        // included, it is lowered back, so a list-only start goes 1, 2, 1.
        if (expandedLevel > 0) {
            showBackdrop(false)
            if (lobbyStore.isSwitching()) {
                expand(false, false)
                setExpandedLevel(expandedLevel - 1)
            }
        }
    }

    fun bindLobby() {
        lobbyStore.portal2.updates.addObserver(::onLobbyUpdated)
    }

    fun unbindLobby() {
        lobbyStore.portal2.updates.removeObserver(::onLobbyUpdated)
    }

    fun setSize(width: Int, height: Int) {
        chatFrame.setDimensions(width, height)
        liveInfo.setSizes(width)
    }

    /**
     * Examples: 999 gives "999", 1000 gives "1K", 1234 gives 1 thousand, remainder 234 and 2
     * hundreds, so "1,2K", 12345 gives "12K", 2500000 gives "2M". Negative counts fall through to
     * plain digits.
     */
    private fun formatCount(count: Int): String = when {
        count >= 1_000_000 -> "${count / 1_000_000}M"
        count >= 10_000 -> "${count / 1_000}K"
        count >= 1_000 -> {
            val thousands = count / 1_000
            val hundreds = (count % (thousands * 1_000)) / 100
            if (hundreds > 0) "$thousands,${hundreds}K" else "${thousands}K"
        }
        else -> count.toString()
    }

    /**
     * Reverses expand: the level goes down, the switching flag clears, the arrow scales toward -1,
     * and any "lvg" fragment is removed with only an exit animation.
     */
    private fun collapse() {
        setExpandedLevel(expandedLevel - 1)
        lobbyStore.setSwitching(false)
        overlay.isClickable = false
        val animator = ValueAnimatorBuilder()
        animator.setRange(expandArrow.scaleY..-1f)
        animator.start(expandArrow, AnimatedProperty.SCALE_Y)
        val fragment = childFragmentManager.findFragmentByTag("lvg")
        if (fragment != null) {
            childFragmentManager.commit {
                setCustomAnimations(0, FragmentAnimations.exitAnim)
                remove(fragment)
            }
        }
    }

    /**
     * A null background is the marker that showBackdrop checks, so clearing it lets the backdrop
     * be shown again later.
     */
    private fun hideBackdrop() {
        backdropView.isClickable = false
        backdropView.background = null
    }

    private fun onLobbyUpdated(animate: Boolean) {
        bindCounts(lobbyStore.portal2.lobbyInfo)
    }

    /**
     * The backdrop is shown only on an exact step from 0 to 1 and hidden whenever the level
     * reaches 0. Other changes, such as 1 to 2, only store the value.
     */
    private fun setExpandedLevel(level: Int) {
        if (expandedLevel == level) return
        if (expandedLevel == 0 && level == 1) {
            showBackdrop(true)
        } else if (level == 0) {
            hideBackdrop()
        }
        expandedLevel = level
    }

    /**
     * The arrow scales toward 1, and the fragment is added under the "lvg" tag that collapse looks
     * up. The enter animation plays only when animate is true.
     */
    private fun expand(animate: Boolean, fromKio: Boolean) {
        setExpandedLevel(expandedLevel + 1)
        lobbyStore.setSwitching(true)
        overlay.isClickable = true
        val animator = ValueAnimatorBuilder()
        animator.setRange(expandArrow.scaleY..1f)
        animator.start(expandArrow, AnimatedProperty.SCALE_Y)
        childFragmentManager.commit {
            if (animate) setCustomAnimations(FragmentAnimations.enterAnim, 0)
            add(overlay.id, LobbyFragment.newInstance(fromKio), "lvg")
        }
    }

    /**
     * An existing background means the backdrop is already up, so the listener is not attached
     * again.
     */
    private fun showBackdrop(fadeIn: Boolean) {
        if (backdropView.background != null) return
        // A tap closes the chat if it is open and collapses the list if it is active, and each
        // step lowers the level once.
        backdropView.setOnClickListener {
            if (chatViewModel.isOpened) {
                chatViewModel.close()
                setExpandedLevel(expandedLevel - 1)
            }
            if (lobbyStore.isSwitching()) collapse()
        }
        backdropView.background =
            if (fadeIn) FadeInDrawable(scrimDrawable) else scrimDrawable
    }

    /**
     * The top counter shows pageSize and the bottom counter shows totalGames, both run through
     * formatCount.
     */
    private fun bindCounts(counts: LiveGamesInfo) {
        topCountText.text = formatCount(counts.pageSize)
        bottomCountText.text = formatCount(counts.totalGames)
    }

    companion object {

        /**
         * The drawable sits in the companion object, so every panel instance shares this one scrim
         * drawable.
         */
        private val scrimDrawable = ColorDrawable(Color.parseColor("#4c000000"))
    }
}
