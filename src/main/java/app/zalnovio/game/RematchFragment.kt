/*
 * Shows the rematch prompt as a child of RematchFragment2 and sends accept or decline commands for
 * the parent's GameSession. onAttach takes the session from the parent. onViewCreated paints the
 * screen once from the session's current state. While the fragment is resumed, a StateListener
 * registered on pendingEvents updates the player's and opponent's choices, shows opponent messages
 * and switches to the cancelled panel. When the session is REMATCH_CANCELED, the no-rematch panel
 * replaces the actions, and both its close button and the back key insert the parent's screen
 * through the parent's navigator.
 */
package app.zalnovio.game

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.zalnovio.screens.SoundEffect
import app.zalnovio.screens.serviceLocator
import app.bridge.AnimatedFragment
import app.commands.RematchAccept
import app.commands.RematchDecline
import app.core2.ActivityConfig
import app.core2.LayoutIds
import app.core2.ViewIds
import app.ui.state.formatCompact
import app.game2.GameSession
import app.game2.GameSession.SessionState
import app.game2.StatsListener
import app.markup.PageController
import app.screen.BaseScreenFragment.ViewIdProperty
import app.util.ContextExtensionsKt
import app.util.StringResourcesKt
import app.util.ViewInflater
import com.fenbeza.zalnovio.main.common.views.WaitingTimerView
import com.fenbeza.zalnovio.main.game.views.BoardButton
import com.fenbeza.coreapp.views.AvatarView
import modeicons.ModeIconDrawable
import player.MeStatus

class RematchFragment : AnimatedFragment(LayoutIds.rematch) {
    /**
     * One listener instance is kept so that the object added in onResume is the same one removed
     * in onPause.
     */
    private val stateListener: StateListener = StateListener()
    private val actionsRoot: View by ViewIdProperty(ViewIds.actionsRoot)
    private val statesRoot: ViewGroup by ViewIdProperty(ViewIds.statesRoot)
    private val noRematchRoot: View by ViewIdProperty(ViewIds.noRematchRoot)
    private val noRematchText: TextView by ViewIdProperty(ViewIds.noRematchText)
    private val noRematchClose: View by ViewIdProperty(ViewIds.noRematchClose)
    private val endGameText: TextView by ViewIdProperty(ViewIds.endGameText)
    private val yesButton: BoardButton by ViewIdProperty(ViewIds.yesButton)
    private val noButton: BoardButton by ViewIdProperty(ViewIds.noButton)
    private val timer: WaitingTimerView by ViewIdProperty(ViewIds.timer)
    private val meAvatar: AvatarView by ViewIdProperty(ViewIds.meAvatar)
    private val oppoAvatar: AvatarView by ViewIdProperty(ViewIds.oppoAvatar)
    private val meNickname: TextView by ViewIdProperty(ViewIds.meNickname)
    private val oppoNickname: TextView by ViewIdProperty(ViewIds.oppoNickname)
    private val amount: TextView by ViewIdProperty(ViewIds.amount)
    private val oppoYes: TextView by ViewIdProperty(ViewIds.oppoYes)
    private val oppoNo: TextView by ViewIdProperty(ViewIds.oppoNo)
    private val meYes: TextView by ViewIdProperty(ViewIds.meYes)
    private val meNo: TextView by ViewIdProperty(ViewIds.meNo)
    private val failText: TextView by ViewIdProperty(ViewIds.failText)

    /**
     * Both lateinit fields are set in onAttach, so every other method relies on attach having run;
     * the parent must be a RematchFragment2 or the cast there throws.
     */
    private lateinit var gameFragment: RematchFragment2
    private lateinit var playController: GameSession

    override fun onAttach(context: Context) {
        super.onAttach(context)
        gameFragment = parentFragment as RematchFragment2
        playController = gameFragment.play
        // Missing arguments give null and leave the flag as it is, and a missing key returns the
        // current isAnimEnabled, so the flag changes only when newInstance stored a value.
        val partsArg = arguments?.getBoolean(PARTS_ARG, isAnimEnabled)
        if (partsArg != null) {
            isAnimEnabled = partsArg
        }
    }

    override fun onResume() {
        super.onResume()
        // Events reach this fragment only while it is resumed; onViewCreated calls renderState to
        // catch up from the session's current state.
        playController.pendingEvents.addObserver(stateListener)
    }

    override fun onPause() {
        super.onPause()
        playController.pendingEvents.removeObserver(stateListener)
    }

    /**
     * Rebuilds the views from a snapshot of the session; any state other than the three rematch
     * states leaves the screen untouched.
     */
    fun renderState() {
        when (playController.state) {
            SessionState.REMATCH, SessionState.REMATCH_WAIT_RESPONSE -> {
                meNickname.text = playController.game.player.name
                oppoNickname.text = playController.game.opponent.name
                meAvatar.setAvatar(playController.game.player.points)
                oppoAvatar.setAvatar(playController.game.opponent.points)
                val localizedString = ContextExtensionsKt.wrapStringResources(resources)
                val formatString = StringResourcesKt.getStringById(localizedString, ActivityConfig.rematchAmount)
                // The rematchAmount string serves as the format pattern, and the compact form of
                // statsState.expiryTime fills its placeholder.
                amount.text = String.format(formatString, playController.statsState.expiryTime.formatCompact())
                timer.setImageDrawable(ModeIconDrawable(timer.context, playController.game.mode))
                timer.startTimer(playController.statsState.startTime, playController.statsState.updateTime)
                val clickSound = SoundEffect.BUTTON_CLICK
                // The clicks only queue commands; the visible choice changes later, when the
                // listener receives the matching event.
                yesButton.setOnClickListener {
                    val dispatcher = requireContext().serviceLocator().commandDispatcher
                    val gameId = playController.gameId
                    dispatcher.queueOutgoing(RematchAccept(gameId))
                }
                noButton.setOnClickListener {
                    hideFailText()
                    val dispatcher = requireContext().serviceLocator().commandDispatcher
                    val gameId = playController.gameId
                    dispatcher.queueOutgoing(RematchDecline(gameId))
                }
                val last = playController.statsState
                // isReady means the player has already chosen, and isLoaded tells which choice,
                // e.g. isReady true with isLoaded false hides both buttons and selects meNo.
                if (last.isReady) {
                    updateMyChoice(last.isLoaded)
                }
                // isEnabled gates the opponent's choice in the same way, with isStale selecting
                // yes or no.
                if (last.isEnabled) {
                    updateOppoChoice(last.isStale)
                }
                ViewInflater.withoutTransitions(statesRoot) {
                    actionsRoot.visibility = View.VISIBLE
                }
                return
            }
            SessionState.REMATCH_CANCELED -> {
                noRematchText.text = playController.statsState.failureReason
                ViewInflater.withoutTransitions(statesRoot) {
                    // The actions and the fail text are hidden only if the actions were showing,
                    // and the cancel panel is shown in every case.
                    if (actionsRoot.visibility == View.VISIBLE) {
                        actionsRoot.visibility = View.GONE
                        hideFailText()
                    }
                    noRematchRoot.visibility = View.VISIBLE
                }
                return
            }
            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        endGameText.text = playController.game.emojiTag
        val clickSound = SoundEffect.BUTTON_CLICK
        // Closing the cancel panel inserts the parent's screen through the parent's navigator, the
        // same step the back key takes once the rematch is cancelled.
        noRematchClose.setOnClickListener {
            val navigator = gameFragment.navigator
            navigator.insertScreen(gameFragment.screen)
        }
        renderState()
    }

    override fun onBackPressed() {
        // Back does nothing in any other state, so the player stays on the prompt until the
        // rematch resolves.
        if (playController.state == SessionState.REMATCH_CANCELED) {
            val navigator = gameFragment.navigator
            navigator.insertScreen(gameFragment.screen)
        }
    }

    override fun clearBackground() {
        // Clearing the background is delegated entirely to trackHidden.
        trackHidden()
    }

    private fun hideFailText() {
        failText.visibility = View.INVISIBLE
    }

    /**
     * Replaces the yes and no buttons with the player's choice markers; last true selects meYes
     * and false selects meNo.
     */
    private fun updateMyChoice(last: Boolean) {
        yesButton.visibility = View.INVISIBLE
        noButton.visibility = View.INVISIBLE
        meYes.isSelected = last
        meNo.isSelected = !last
        meYes.visibility = View.VISIBLE
        meNo.visibility = View.VISIBLE
    }

    private fun updateOppoChoice(last: Boolean) {
        oppoYes.isSelected = last
        oppoNo.isSelected = !last
    }

    private fun showFailText(newText: String) {
        val fieldValue = failText
        // While the text is visible, later messages are ignored, so the first text stays until
        // hideFailText runs.
        if (fieldValue.visibility == View.VISIBLE) {
            return
        }
        fieldValue.text = newText
        // The view starts shifted down by its own height and slides to its place over 300 ms; a
        // view with zero height does not visibly slide.
        val translationY = fieldValue.height.toFloat()
        fieldValue.translationY = translationY
        fieldValue.visibility = View.VISIBLE
        fieldValue.animate().setDuration(300L).translationY(0f).start()
    }

    /**
     * Unlike the cancel branch in renderState, this always hides the actions, whatever their
     * visibility.
     */
    private fun showCancelled(last: MeStatus) {
        actionsRoot.visibility = View.GONE
        hideFailText()
        noRematchText.text = last.failureReason
        noRematchRoot.visibility = View.VISIBLE
    }

    private inner class StateListener : StatsListener {
        override fun onRematchRequested(status: MeStatus) {
            // Setting the session to REMATCH_WAIT_RESPONSE makes a later renderState keep showing
            // the actions panel.
            playController.state = SessionState.REMATCH_WAIT_RESPONSE
            updateMyChoice(true)
        }

        override fun onStatsReset(status: MeStatus) {
            showCancelled(status)
        }

        override fun onRematchDeclined(news: MeStatus) {
            playController.state = SessionState.REMATCH_WAIT_RESPONSE
            updateMyChoice(false)
        }

        override fun onOpponentAccepted(status: MeStatus) {
            oppoYes.isSelected = true
        }

        override fun onOpponentDeclined(news: MeStatus) {
            oppoNo.isSelected = true
        }

        override fun onOpponentMessage(news: MeStatus) {
            showFailText(news.failureReason)
            // With isPending set, the yes button becomes a top-up button, and further clicks open
            // the cashier instead of sending RematchAccept until renderState binds it again.
            if (news.isPending) {
                val localizedString = ContextExtensionsKt.wrapStringResources(resources)
                val string = StringResourcesKt.getStringById(localizedString, ActivityConfig.topUp)
                yesButton.text = string
                yesButton.setOnClickListener(ChoiceClickListener(this@RematchFragment))
            }
        }

        inner class ChoiceClickListener(private val fragment: RematchFragment) : View.OnClickListener {
            override fun onClick(view: View) {
                // The cashier path depends on whether the game's stake is play money.
                val path = PageController.cashierPath(fragment.playController.game.mode.stake.isPlayMoney)
                val buttonContext = fragment.yesButton.context
                buttonContext.serviceLocator().screenNavigator.openPortal(path)
            }
        }
    }

    companion object {
        // Argument key for the animation flag
        private const val PARTS_ARG = "anmt"

        /**
         * The flag is added to the bundle left by prepare, or to a new one, so that any existing
         * arguments are kept.
         */
        fun newInstance(isAnimated: Boolean): RematchFragment {
            return (AnimatedFragment.prepare(RematchFragment()) as RematchFragment).apply {
                val bundle = arguments ?: Bundle()
                bundle.putBoolean(PARTS_ARG, isAnimated)
                arguments = bundle
            }
        }
    }
}
