/*
 * An abstract game screen that binds one aviator game to its views: the render view, the round
 * progress bar, the bet slot views and the overlays hosted in fragsRoot. onAttach picks the live
 * game or the pending one and raises the controller's join step, and onDetach lowers it again.
 * onViewCreated builds the view helpers and restores any hub state that cashOut stored in
 * game.events. onResume registers the listeners and onPause removes them in mirror order. Dialogs,
 * the numpad and the rules screen share the fragsRoot container and are found by tag, while
 * dialogShowing gates the numpad and the rules screen until the "pf.a_s" event clears it.
 */
package com.fenbeza.coreapp.rm.aviator.fragments

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.aviator.AviatorController
import app.bridge.AttrIds
import app.bridge.ViewIds
import com.fenbeza.coreapp.rm.aviator.views.AviatorGameRenderView
import com.fenbeza.portal.view.ProgressBar
import app.aviator.ui2.ActiveBetsButtonBinder
import app.aviator.ui2.RoundProgressView
import dialog.CashierPromptFragment
import dialog.FadeMessageFragment
import dialog.MessageFragment
import app.aviator.home.AviatorBetNumpadFragment
import app.aviator.home.AviatorMultiplierNumpadFragment
import app.aviator.home.AviatorTutorialFragment
import app.aviator.home.GameRulesFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.game.Game as AviatorGame
import app.game.GameState as AviatorStatus
import app.game.GameEvents
import app.game.GameListener
import app.prefs.BoolOption
import app.resources3.IdRes
import app.resources3.StyleRes
import game.state.Bet
import game.state.Seat as BetSlot
import game.state.Notice
import game.state.RoundPhase
import app.screen.BaseScreenFragment
import app.bridge.getServiceLocator
import app.ui.text.CounterTextView
import ui.screen.GameFragment
import app.ui.state.UnsignedLong
import app.aviator.ui2.BetController
import player.PlayerState

/**
 * Subclasses supply the balance display and the extra-bet binder; the remaining overrides react to
 * back presses, resets and taps on bet counters.
 */
abstract class BaseAviatorFragment : GameFragment<BoolOption>(), GameEvents {

    /**
     * Used only for its on-screen rectangle, so numpad targets can be positioned relative to the
     * overlay container.
     */
    private val fragsRoot: FrameLayout by BaseScreenFragment.ViewIdProperty(IdRes.fragsRoot)

    /**
     * These three are assigned in onViewCreated; onResume, onPause and onDestroyView read them, so
     * they rely on the view having been created.
     */
    private lateinit var renderView: AviatorGameRenderView
    private lateinit var counterViewHandler: RoundProgressView
    private lateinit var extraBetButtonController: ActiveBetsButtonBinder

    /**
     * Bet slot views in layout order; the view at index i is bound to BetSlot(i + 1), both on
     * creation and again when the status returns to DEFAULT.
     */
    private val gameViews = ArrayList<View>()
    /**
     * Registered on game.bets only when useLiveGame is true, so the pending game never drives
     * these callbacks.
     */
    private val gameListener = object : GameListener {
        override fun onBetAdded(game: AviatorGame, bet: Bet) {
            // Only bets that occupy a seat trigger the account login call; seatless bets are
            // ignored.
            if (bet.hasSeat()) {
                openTopUpScreen()
            }
        }

        override fun onBetUpdated(game: AviatorGame, bet: Bet) {
            if (!bet.hasSeat()) return

            val ctx = requireContext()
            val sl = ctx.getServiceLocator()
            val playerId = (sl.accountService.loginState.value as PlayerState).playerId
            // Passes UnsignedLong.plus of the login state's playerId and the bet payout to
            // onBalanceChanged, the same field the login observer passes alone.
            onBalanceChanged(UnsignedLong.plus(playerId, bet.payout))

            // Runs in lifecycleScope, so the coroutine is cancelled with the fragment; after one
            // second it checks again that the scope is still active before calling login.
            lifecycleScope.launch {
                delay(1000L)
                ensureActive()
                openTopUpScreen()
            }
        }

        override fun onBetSettled(game: AviatorGame, bet: Bet) {
            if (bet.hasSeat()) {
                openTopUpScreen()
            }
        }

        override fun onGameChanged(game: AviatorGame) {
            dismissDialog()
        }

        override fun onBetResult(game: AviatorGame, betIndex: BetSlot, msg: Notice) {
            // An empty notice shows nothing; otherwise notice.visible selects the cashier prompt
            // or a plain message in showDialog.
            if (!msg.isEmpty()) {
                showDialog(msg.text, msg.visible)
            }
        }

        override fun onMessage(game: AviatorGame, message: String) {
            showResultDialog(message, true)
        }
    }

    protected abstract fun onBalanceChanged(balance: Long)

    protected abstract fun createExtraBetController(view: View, game: AviatorGame): ActiveBetsButtonBinder

    /**
     * Set when the numpad or the rules screen opens and cleared only by the receiver event
     * subscribed in onViewCreated, so a second tap cannot open another overlay in between.
     */
    protected var dialogShowing: Boolean = false

    /**
     * Whether screen changes started here are animated: the "pf.anim" argument, true when absent,
     * as AnimatedFragment reads it.
     */
    protected val isAnimEnabled: Boolean
        get() = arguments?.getBoolean("pf.anim", true) ?: true

    /**
     * Snapshot of isBetEnabled taken at attach; onDestroyView compares it with the current value.
     */
    private var wasEnabledAtAttach: Boolean = false
    /**
     * Decides at attach whether the live game or the pending game is shown, and whether observers
     * and render start or stop run.
     */
    private var useLiveGame: Boolean = false

    lateinit var game: AviatorGame

    protected lateinit var aviator: AviatorController

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val sl = context.getServiceLocator()
        // Settings are loaded before isBetEnabled and isTutorialShown are read below.
        sl.aviatorController.settings().load()
        val aviator = sl.aviatorController.also { this.aviator = it }
        this.wasEnabledAtAttach = aviator.isBetEnabled

        this.useLiveGame = aviator.isTutorialShown
        // The !! throws if the chosen game is null, so the controller must already hold a game of
        // the needed kind at attach.
        this.game = if (useLiveGame) {
            aviator.game!!
        } else {
            aviator.pendingGame!!
        }

        // counts the aviator screens currently attached
        aviator.setDelayedLeave(aviator.joinStep + 1)

        // Before the tutorial has been seen, the tutorial is added to the parent's tutorial
        // container without animation, on top of this screen.
        if (!aviator.isTutorialShown) {
            parentFragmentManager.beginTransaction().run {
                setCustomAnimations(0, 0)
                add(ViewIds.tutorialContainer, AviatorTutorialFragment())
                commit()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        renderView.release()
        counterViewHandler.stopTimer()
        // Bets are closed only when the bet-enabled flag is unchanged; after cashOut has toggled
        // it, the hub is left open for the reopened screen.
        if (wasEnabledAtAttach == aviator.isBetEnabled) {
            game.hub.closeBets()
        }
    }

    override fun onDetach() {
        super.onDetach()
        aviator.setDelayedLeave(aviator.joinStep - 1)
    }

    override fun onPause() {
        super.onPause()

        // Unregistration mirrors onResume: the game-list observers exist only for the live game,
        // but the hub listeners are removed in every case.
        counterViewHandler.stopTimer()

        if (useLiveGame) {
            renderView.stop()
        }
        game.let { g ->
            if (useLiveGame) {
                g.bets.removeObserver(gameListener)
                g.bets.removeObserver(counterViewHandler)
                g.pendingBets.removeObserver(::onGameStatusChanged)
            }
            g.hub.stateListeners.removeObserver(this)
            g.hub.betListeners.removeObserver(extraBetButtonController)
            // resetBets runs after the observers are gone, so the listeners removed above receive
            // no callbacks from it.
            g.hub.resetBets()
        }
    }

    override fun onResume() {
        super.onResume()

        game.let { g ->
            g.hub.stopBets()
            // stopBets runs before the listeners are added, so they start from the stopped hub
            // state.
            g.hub.stateListeners.addObserver(this)
            g.hub.betListeners.addObserver(extraBetButtonController)
            if (useLiveGame) {
                g.bets.addObserver(gameListener)
                g.bets.addObserver(counterViewHandler)
                g.pendingBets.addObserver(::onGameStatusChanged)
            }
        }

        // The progress view is synced once here because the observers registered above only report
        // later changes.
        counterViewHandler.updateForStatus(game)
        if (useLiveGame) {
            renderView.updateGame(game)
        } else {
            // A pending game is not bound to the render view; it only has its time synced to an
            // offset from multiplierStart.
            renderView.syncTime(game.multiplier.multiplierStart + 13_200L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hub state written by cashOut is restored once and its key removed, so a later view
        // creation does not apply it again.
        game.events.getOrNull(KEY_EXTRA_CLICK_STATE)?.let {
            game.hub.restoreState(it as Bundle)
            game.events.remove(KEY_EXTRA_CLICK_STATE)
        }

        view.findViewById<View>(IdRes.rulesButton).setOnClickListener { showRulesScreen() }

        val counterView = view.findViewById<ProgressBar>(IdRes.roundProgress)
        val labelView = view.findViewById<View>(IdRes.roundProgressLabel)
        counterViewHandler = RoundProgressView(counterView, labelView)

        extraBetButtonController = createExtraBetController(view, game)

        val sl = view.context.getServiceLocator()
        sl.accountService.loginState.observeNotNull(viewLifecycleOwner) {
            onBalanceChanged((it as PlayerState).playerId)
        }

        // bet slot views are found by their content description
        val chipText = view.context.getString(StyleRes.betSlotDescription)
        // findViewsWithText appends to the list, so clearing it avoids duplicates from an earlier
        // view; with three matching views the slots become BetSlot(1), BetSlot(2) and BetSlot(3).
        gameViews.clear()
        view.findViewsWithText(gameViews, chipText, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        gameViews.forEachIndexed { index, view ->
            game.hub.showBet(view, BetSlot(index + 1))
        }
        game.hub.removeFinishedBets()

        renderView = view.findViewById(IdRes.gameRenderView)

        // A screen created during a paused round reopens the last message as a non-win fade
        // dialog.
        if (game.phase == RoundPhase.PAUSED) {
            showResultDialog(game.lastMessage, false)
        }

        val events = requireContext().getServiceLocator().receiverRegistry
        events.subscribe(viewLifecycleOwner, "pf.a_s") {
            dialogShowing = false
        }
    }

    override fun onBackPressed() {
        // Only a live game whose status is ordered before LEAVING asks the controller to leave;
        // other cases do nothing.
        if (useLiveGame && game.status < AviatorStatus.LEAVING) {
            val sl = requireContext().getServiceLocator()
            sl.aviatorController.leave()
        }
    }

    override fun onReset() {
        // Removes the open numpad, if any, without animation.
        childFragmentManager.findFragmentByTag(TAG_NUMPAD)?.also {
            childFragmentManager.beginTransaction().run {
                setCustomAnimations(0, 0)
                remove(it)
                commit()
            }
        }
    }

    override fun onBetChanged(target: CounterTextView, betIndex: BetSlot) {
        // Blocked while another overlay is showing or the round is paused.
        if (dialogShowing || game.phase == RoundPhase.PAUSED) return
        dialogShowing = true
        onReset()

        val coords = Rect()
        fragsRoot.getGlobalVisibleRect(coords)
        // The target's rectangle is moved into fragsRoot coordinates: with fragsRoot at top 100
        // and the target at top 300, the result has top 200.
        val targetCoords = Rect().apply {
            target.getGlobalVisibleRect(this)
            this.offset(-coords.left, -coords.top)
        }
        val sl = requireContext().getServiceLocator()
        // True only when quick bet is on and betting is not enabled; the numpad receives the
        // negation.
        val bettingVisible = sl.aviatorController.settings().isQuickBetEnabled() && !aviator.isBetEnabled
        val cfg = AviatorNumpadFragment.Config(targetCoords, betIndex, !bettingVisible)

        // The stake input gets the bet numpad. Every other target gets the multiplier numpad.
        val fragment = when (target.id) {
            IdRes.betInput -> AviatorBetNumpadFragment()
            else -> AviatorMultiplierNumpadFragment()
        }

        childFragmentManager.beginTransaction().run {
            setCustomAnimations(0, 0)
            replace(IdRes.fragsRoot, NumpadFragmentKt.configure(fragment, cfg), TAG_NUMPAD)
            // Allowing state loss lets the numpad open even after the state is saved, at the cost
            // of the transaction not being restored.
            commitAllowingStateLoss()
        }
    }

    protected fun cashOut() {
        // Slot 2's auto bet is switched off before the hub state is saved, so the restored state
        // carries it off.
        val b = Bundle().apply {
            (game.hub.bets.getOrNull(BetSlot(2)) as BetController?)?.autoBet?.notifyValue(false)
            game.hub.saveState(this)
        }

        game.events.set(KEY_EXTRA_CLICK_STATE, b)

        // Toggles the flag that onDestroyView compares, then reopens the aviator screen with the
        // same animation setting.
        aviator.setBetEnabled(!aviator.isBetEnabled)
        requireContext().getServiceLocator().screenNavigator.reopenAviator(isAnimEnabled)
    }

    private fun dismissDialog() {
        val topFragment = childFragmentManager.findFragmentByTag(TAG_DIALOG)
        // A BaseScreenFragment is asked to close itself through onBackPressed; any other fragment
        // under the tag is removed directly.
        topFragment?.also {
            (it as? BaseScreenFragment)?.onBackPressed() ?: run {
                childFragmentManager.beginTransaction().run {
                    remove(it)
                    commit()
                }
            }
        }
    }

    /**
     * Observed on pendingBets for the live game: DEFAULT rebinds the slot views and re-enables
     * progress, DISCONNECTED stops rendering, DISPOSED closes the screen.
     */
    private fun onGameStatusChanged(game: AviatorGame, status: AviatorStatus) {
        when (status) {
            AviatorStatus.DEFAULT -> {
                renderView.updateGame(game)
                gameViews.forEachIndexed { index, view ->
                    game.hub.showBet(view, BetSlot(index + 1))
                }
                game.hub.stopBets()
                counterViewHandler.enable()
                counterViewHandler.updateForStatus(game)
            }

            AviatorStatus.DISCONNECTED -> {
                renderView.stop()
                counterViewHandler.disable()
            }

            AviatorStatus.DISPOSED -> {
                val sl = requireContext().getServiceLocator()
                sl.screenNavigator.closeAviator()
            }

            else -> {}
        }
    }

    private fun showDialog(message: String, cashOut: Boolean) {
        // A cashier prompt is not replaced by another cashier prompt; message dialogs replace
        // whatever holds the dialog tag.
        if (cashOut && childFragmentManager.findFragmentByTag(TAG_DIALOG) is CashierPromptFragment) {
            return
        }
        val fragment = when (cashOut) {
            true -> CashierPromptFragment.factory.newInstance(message)
            false -> MessageFragment.factory.newInstance(message)
        }
        childFragmentManager.beginTransaction().run {
            replace(IdRes.fragsRoot, fragment, TAG_DIALOG)
            commit()
        }
    }

    private fun showResultDialog(message: String, isWin: Boolean) {
        childFragmentManager.beginTransaction().run {
            // Uses the same tag as showDialog, so dismissDialog can remove either kind.
            replace(IdRes.fragsRoot, FadeMessageFragment.factory.newInstance(message, isWin), TAG_DIALOG)
            commit()
        }
    }

    private fun showRulesScreen() {
        // Shares the dialogShowing gate with the numpad.
        if (dialogShowing || game.phase == RoundPhase.PAUSED) return
        dialogShowing = true

        childFragmentManager.beginTransaction().run {
            setCustomAnimations(AttrIds.rulesEnterAnim, 0)
            replace(IdRes.fragsRoot, GameRulesFragment(), TAG_RULES)
            commitAllowingStateLoss()
        }
    }

    /**
     * Removing the rules screen does not clear dialogShowing; only the receiver event does.
     */
    fun dismissRulesScreen() {
        val topFragment = childFragmentManager.findFragmentByTag(TAG_RULES)
        topFragment?.also {
            childFragmentManager.beginTransaction().run {
                setCustomAnimations(0, AttrIds.rulesExitAnim)
                remove(it)
                commit()
            }
        }
    }

    private fun openTopUpScreen() {
        requireContext().getServiceLocator().accountService.login(null)
    }

    companion object {
        /**
         * Each tag is used both to place a child fragment and to look it up again later.
         */
        private const val TAG_DIALOG = "tg.dlg"
        private const val TAG_NUMPAD = "tg.nmpd"
        private const val TAG_RULES = "tg.rls"
        private const val KEY_EXTRA_CLICK_STATE = "key.extra.click.th.state"
    }
}
