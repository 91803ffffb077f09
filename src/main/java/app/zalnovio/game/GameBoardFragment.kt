/*
 * Runs the board screen for one Game, which it looks up by the screen's game id in onCreate before
 * any view exists. It wires the board's buttons to the game's controller and shows a menu and a
 * concede dialog as child fragments. The game listener is added in onResume and removed in
 * onPause, so subclass refreshes through onBoardUpdated and onDoublingChanged run only while the
 * screen is resumed. Two flags keep the menu and dialog from being added twice, and opening the
 * dialog closes the menu first.
 */
package app.zalnovio.game

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.zalnovio.DoublingState
import app.zalnovio.RoundPhase
import app.zalnovio.TournamentMode
import app.zalnovio.screens.TourLobbyList
import app.zalnovio.screens.serviceLocator
import ui.screen.GameFragment as BaseFragment
import app.board.moves.GameController
import app.board.moves.GameController.GameState
import app.bridge.AttrIds
import app.game2.Game
import app.game2.GameListener
import app.game2.SidebarAutoRoll
import app.zalnovio.screens.infos.GameScreenInfo
import app.zalnovio.screens.infos.NavigateEvent
import app.network.CommandFuture
import app.network.GameClient
import app.packet3.AccountPacket
import app.res.ActivityConfig
import app.res.AnimIds
import app.res.DrawableRes
import app.res.ViewIds
import app.screen.BaseScreenFragment
import app.portal2.ScreenNavigator
import app.util.ContextExtensionsKt
import app.util.StringResourcesKt
import app.util.onClickOnce
import board.render.HorizontalStripDrawable
import board.render.VerticalStripDrawable
import com.fenbeza.zalnovio.main.game.views.BoardButton
import com.fenbeza.zalnovio.main.game.views.GameBoardView as BoardView
import com.fenbeza.zalnovio.main.game.views.EmojiView
import com.fenbeza.views.ZoomViewGroup

abstract class GameBoardFragment : BaseFragment<GameScreenInfo>(), SidebarAutoRoll {

    val boardView by BaseScreenFragment.ViewIdProperty<BoardView>(ViewIds.boardView)

    val menuButton by BaseScreenFragment.ViewIdProperty<View>(ViewIds.menuButton)

    val logView by BaseScreenFragment.ViewIdProperty<TextView>(ViewIds.logView)

    /**
     * Assigned in onCreate, so any read before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var game: Game
        private set

    /**
     * Turns true as soon as showDialog starts its request, before any dialog fragment exists, and
     * falls back to false if that request returns no info.
     */
    val isDialogShown: Boolean
        get() = dialogShown

    /** The navigator that closes this game screen or moves on to its tournament. */
    val bridge: ScreenNavigator
        get() = requireContext().serviceLocator().getScreenNavigator()

    /**
     * showMenu calls this on every opening, so each menu shown is a fresh fragment.
     */
    protected open fun createMenuFragment() : Fragment {
        return GameMenuFragment()
    }

    /**
     * Receives callbacks only between onResume and onPause, the only window in which it is
     * registered.
     */
    private val gameListener = object : GameListener {
        override fun onGameStateChanged(game: Game, gameState: RoundPhase) {
            if (gameState == RoundPhase.REMATCH) {
                dismissMenu()
            }
        }

        override fun onTurnChanged(game: Game, turn: Boolean) {
            // Refreshes only when the reported turn matches the opponent's active flag: turn true
            // with the opponent active redraws, while turn true with the opponent inactive does
            // nothing.
            if (turn == game.opponentState.isActive) {
                onBoardUpdated()
            }
        }

        override fun onGameChanged(game: Game) {
            // A replaced game runs the new-game hook before the board is redrawn, so subclasses
            // can reset their state first.
            onNewGame()
            onBoardUpdated()
        }

        override fun onDoublingStateChanged(game: Game, doublingState: DoublingState) {
            onDoublingChanged()
        }
    }

    /**
     * The flag is cleared before the lookup, so a later showDialog is allowed even when no dialog
     * fragment was found.
     */
    fun dismissDialog() {
        if (dialogShown) {
            dialogShown = false
            childFragmentManager.findFragmentByTag(DIALOG_FRAGMENT_TAG)?.let { obj ->
                childFragmentManager.commit {
                    setCustomAnimations(0, android.R.anim.fade_out)
                    remove(obj)
                }
            }
        }
    }

    /**
     * Same pattern as dismissDialog: the flag is cleared even if no menu fragment is present, and
     * the removal fades out.
     */
    fun dismissMenu() {
        if (menuShown) {
            menuShown = false
            childFragmentManager.findFragmentByTag(GAME_MENU_FRAGMENT_TAG)?.let { obj ->
                childFragmentManager.commit {
                    setCustomAnimations(0, AttrIds.fadeOut)
                    remove(obj)
                }
            }
        }
    }

    open fun onNewGame() {

    }

    /**
     * The flag is set before the asynchronous account request, so repeated calls during the
     * request start no second one.
     */
    fun showDialog() {
        if (dialogShown) {
            return
        }
        dialogShown = true
        dismissMenu()
        CommandFuture(
            requireContext(), GameClient(game.gameId),
            AccountPacket::class.java, AccountPacket::getAccount
        ) { _, concedeInfo ->
            if (concedeInfo != null && isAdded) {
                childFragmentManager.commit {
                    setCustomAnimations(AnimIds.enter, 0)
                    replace(
                        ViewIds.dialogContainer,
                        ConcedeFragment.newInstance(game.gameId, concedeInfo.details()),
                        DIALOG_FRAGMENT_TAG
                    )
                }
            } else {
                dialogShown = false
            }
        }
    }

    /**
     * Uses add rather than replace, so the menuShown flag is what stops a second menu from
     * stacking on the first.
     */
    fun showMenu() {
        if (menuShown) {
            return
        }
        menuShown = true
        childFragmentManager.commit {
            add(ViewIds.menuContainer, createMenuFragment(), GAME_MENU_FRAGMENT_TAG)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is detached from the view that attachView was given at the end of
        // onViewCreated.
        game.ruleSet.detachView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        game = requireContext().serviceLocator().getPlayCollection().run {
            getPlay(screenInfo.gameId).game
        }
    }

    override fun onPause() {
        super.onPause()
        // setPending and the controller's pause/resume are toggled in pairs with onResume, keeping
        // both in step with the listener registration.
        game.setPending(false)
        game.ruleSet.pause()
        game.listeners.removeObserver(gameListener)
    }

    override fun onResume() {
        super.onResume()
        game.setPending(true)
        game.ruleSet.onResume()
        game.listeners.addObserver(gameListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btn1 = view.findViewById<BoardButton>(ViewIds.passButton)
        val btn2 = view.findViewById<BoardButton>(ViewIds.rollButton)
        val btn3 = view.findViewById<BoardButton>(ViewIds.confirmButton)
        val btn4 = view.findViewById<BoardButton>(ViewIds.undoButton)
        val autoRollContainer = view.findViewById<ViewGroup>(ViewIds.autoRollContainer)
        val btn5 = view.findViewById<BoardButton>(ViewIds.actionButton)
        val btn6 = view.findViewById<BoardButton>(ViewIds.secondaryButton)
        val iconView = view.findViewById<ImageView>(ViewIds.iconView)
        val labelView = view.findViewById<TextView>(ViewIds.labelView)

        // The pass button calls passRoll and the roll button calls rollDice on the game's
        // controller.
        btn1.setOnClickListener(PrimaryActionClickListener(game.ruleSet))
        btn2.setOnClickListener(SecondaryActionClickListener(game.ruleSet))
        // Confirm and undo act only while the controller is in the MOVE state; taps in any other
        // state are ignored.
        btn3.setOnClickListener {
            if (game.ruleSet.state == GameState.MOVE) {
                game.ruleSet.confirm()
            }
        }
        btn4.setOnClickListener {
            if (game.ruleSet.state == GameState.MOVE) {
                game.ruleSet.undoMove()
            }
        }
        // A tap on the cube while doubling is off tells why; a second tap closes the hint.
        boardView.doubleDie.setOnClickListener {
            if (!game.doublingState.isAvailable) boardView.hintsOverlayController.showDoublingCube(it, game.doublingState)
        }

        // When the game owns the turn, the screen shows the turn icon and roll hint, the menu
        // button opens the emoji set, and the auto-roll area is made visible. Otherwise the menu
        // button opens the game menu.
        if (game.ownsTurn) {
            iconView.setImageResource(DrawableRes.ownTurnIcon)
            labelView.text = labelView.run {
                StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), ActivityConfig.rollHintText)
            }
            menuButton.onClickOnce {
                boardView.hintsOverlayController.showEmojiSet(it, EmojiView.factory, game.gameId)
            }
            val tourLobby = requireContext().serviceLocator().tourLobbyList
            autoRollContainer.visibility = View.VISIBLE
            val ruleSet = game.settings
            // A tournament game's action button leads to its tournament; any other game hides the
            // secondary button and has the action button re-insert this screen.
            if (ruleSet is TournamentMode) {
                btn5.setOnClickListener(ActionClickListener(tourLobby, ruleSet, this))
            } else {
                btn6.visibility = View.GONE
                btn5.setOnClickListener {
                    bridge.insertScreen(screenInfo)
                }
            }
        } else {
            menuButton.setOnClickListener {
                showMenu()
            }
        }

        // The board's parent must be a ZoomViewGroup, or this cast throws ClassCastException;
        // strips are set on all four edges.
        with(boardView.parent as ZoomViewGroup) {
            drawableLeft = HorizontalStripDrawable(context, false)
            drawableRight = HorizontalStripDrawable(context, true)
            drawableTop = VerticalStripDrawable(context, true)
            drawableBottom = VerticalStripDrawable(context, false)
            // The board is drawn scaled to fit: its hints are placed at that scale.
            listeners.addObserver { scale: Float, _: Float, _: Int, _: Int -> boardView.hintsOverlayController.setScale(scale) }
        }
        // The controller is attached last, after every click listener on the view has been set.
        game.ruleSet.attachView(view)
    }

    abstract fun onBoardUpdated()

    abstract fun onDoublingChanged()

    companion object {

        // Tags under which the child fragment manager later finds the dialog and the menu so they
        // can be removed.
        private const val DIALOG_FRAGMENT_TAG = "dlg"

        private const val GAME_MENU_FRAGMENT_TAG = "mnu"
    }

    /**
     * Asks the lobby for the tournament by its id, then swaps this screen for a navigate event
     * carrying that same id.
     */
    private class ActionClickListener(
        private val lobby: TourLobbyList,
        private val ruleSet: TournamentMode,
        private val fragment: GameBoardFragment
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            lobby.getTournament(ruleSet.tourId)
            fragment.bridge.swapScreens(fragment.screenInfo, NavigateEvent(ruleSet.tourId))
        }
    }

    private class PrimaryActionClickListener(
        private val ruleSet: GameController
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            ruleSet.passRoll()
        }
    }

    private class SecondaryActionClickListener(
        private val ruleSet: GameController
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            ruleSet.rollDice()
        }
    }

    /**
     * Track requested visibility and may differ from what the child fragment manager actually
     * holds, since commits are asynchronous.
     */
    private var menuShown = false

    private var dialogShown = false
}
