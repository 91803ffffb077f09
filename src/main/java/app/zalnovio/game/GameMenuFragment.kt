/*
 * Shows an in-game menu panel over the board: it paints a skin background, shows the game id and a
 * mode-specific info line, opens a help page and drives a concede button. The game is taken from
 * the parent GameFragment in onAttach, so every later callback reads the same instance.
 * gameListener is registered only between onStart and onStop and turns the concede button on or
 * off as turn events arrive. When the view is created, the panel slides up from below, either at
 * once or after its first layout.
 */
package app.zalnovio.game

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.zalnovio.GameType
import app.zalnovio.MatchGameMode
import app.zalnovio.GameMode2 as RatedGameMode
import app.zalnovio.TournamentMode
import app.zalnovio.screens.serviceLocator
import board.render.BoardStyle
import board.render.Skin
import app.core2.LayoutIds
import app.core2.StringIds
import app.core2.ViewIds
import app.game2.DoubleOfferTurn
import app.game2.EmptyTurn
import app.game2.Game
import app.game2.GameListener
import app.game2.MoveTurn
import app.game2.PassTurn
import app.screen.BaseScreenFragment
import app.ui.state.formatHundredths
import app.ui.state.times
import app.util.ContextExtensionsKt
import app.util.StringResourcesKt
import com.fenbeza.zalnovio.main.common.views.TextGroup
import com.fenbeza.zalnovio.main.game.views.ConcedeMenuButton

open class GameMenuFragment : BaseScreenFragment(LayoutIds.gameBoard) {
    /**
     * Casts the parent on every read, so this fragment must be hosted as a child of a GameFragment
     * or the cast throws ClassCastException.
     */
    protected val gameFragment: GameFragment
        get() = parentFragment as GameFragment

    private val helpWrapper by ViewIdProperty<View>(ViewIds.helpWrapper)
    private val textGroupId by ViewIdProperty<TextGroup>(ViewIds.textGroupId)
    private val textGroupInfo by ViewIdProperty<TextGroup>(ViewIds.textGroupInfo)
    private val concedeButton by ViewIdProperty<ConcedeMenuButton>(ViewIds.concedeButton)

    /**
     * Set in onAttach, which runs before onViewCreated and onStart, both of which read it.
     */
    protected lateinit var game: Game

    override fun onAttach(context: Context) {
        super.onAttach(context)
        game = gameFragment.game
    }

    override fun onStart() {
        super.onStart()
        // Paired with removeObserver in onStop, so turn events never reach the concede button
        // while the fragment is stopped.
        game.listeners.addObserver(gameListener)
        // Asks the board's hint overlay to dismiss hints tied to the concede button each time the
        // menu starts.
        gameFragment.boardView.hintsOverlayController.dismissHintsFor(concedeButton)
    }

    override fun onStop() {
        super.onStop()
        game.listeners.removeObserver(gameListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The background is the quaternary resource of the skin picked for the classic board style
        // and the current game type.
        view.setBackgroundResource(
            Skin.SELECTOR.select(
                BoardStyle.CLASSIC,
                game.settings.gameType
            ).quaternary)

        view.findViewById<View>(ViewIds.menuButton).setOnClickListener {
            gameFragment.dismissMenu()
        }
        helpWrapper.setOnClickListener {
            val gameDial = game.settings.stake.isPlayMoney
            // Play-money stakes get the same help article under a pm/ prefix; a play-money Narde
            // game, for example, opens pm/help?article=board_narde.
            val helpUrlPath = when (game.settings.gameType) {
                GameType.ZALNOVIO ->
                    if (gameDial) "pm/help?article=board_bg" else "help?article=board_bg"

                GameType.NARDE ->
                    if (gameDial) "pm/help?article=board_narde" else "help?article=board_narde"
            }
            requireContext().serviceLocator().screenNavigator.openPortal(helpUrlPath)
        }
        // Prefixes the id with #, so game id 42 reads #42.
        textGroupId.content.text = "#${game.gameId}"
        // Concede starts clickable when we own the turn or the opponent is ready; gameListener
        // changes it later.
        concedeButton.setClickAvailable(game.ownsTurn || game.opponentState.isReady)
        concedeButton.setClickListener {
            // Clicks act only when the game does not own the turn. The listener's argument is cast
            // to Boolean: true opens the dialog and false shows a timed concede hint beside the
            // button.
            if (!game.ownsTurn) {
                if (it as Boolean) {
                    gameFragment.showDialog()
                } else {
                    val hintsOverlayController = gameFragment.boardView.hintsOverlayController
                    hintsOverlayController.showTimedText(
                        concedeButton,
                        StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StringIds.concedeHint)
                    )
                }
            }
        }
        // Only the three settings types below fill the info group; any other type leaves its
        // header and content as inflated.
        when (val mode = game.settings) {
            is RatedGameMode -> {
                textGroupInfo.header.text = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StringIds.ratingLabel)

                // Puts the stake currency in front of the product of gameModeId and maxPlayers, as
                // formatted by formatHundredths.
                val ratingText = mode.stake.currency +
                        (mode.gameModeId * mode.maxPlayers).formatHundredths()
                textGroupInfo.content.text = ratingText
            }

            is MatchGameMode -> {
                textGroupInfo.header.text = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StringIds.scoreLabel)

                val secondaryText = mode.points.toString()
                textGroupInfo.content.text = secondaryText
            }

            is TournamentMode -> {
                textGroupInfo.header.text = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StringIds.scoreLabel)

                val processMemory = mode.timeLeft.toString()
                textGroupInfo.content.text = processMemory
            }
        }

        // Hidden first so the panel never shows in its final place before the slide starts.
        view.alpha = 0f
        // The height is reliable only once the view is laid out with no layout pending. In that
        // case the panel is moved down by its own height and animated back to 0 over 300 ms;
        // otherwise the same animation waits for the first layout pass.
        if (view.isLaidOut && !view.isLayoutRequested) {
            view.translationY = view.height.toFloat()
            view.alpha = 1f
            view.animate()
                .translationY(0f)
                .setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())
        } else {
            view.addOnLayoutChangeListener(ViewSlideInListener(view))
        }
    }

    /**
     * Each turn event that hands the player a choice re-enables concede; only onTurnChanged can
     * disable it.
     */
    private val gameListener = object : GameListener {
        override fun onEmptyTurn(game: Game, turnOptions: EmptyTurn) {
            concedeButton.setClickAvailable(true)
        }

        override fun onMoveTurn(game: Game, turnOptions: MoveTurn) {
            concedeButton.setClickAvailable(true)
        }

        override fun onTurnChanged(game: Game, isOwn: Boolean) {
            // Disables when the opponent's active flag equals isOwn while the game does not own
            // the turn; for example isOwn false, opponent inactive and ownsTurn false disables the
            // button.
            if (game.opponentState.isActive == isOwn && !game.ownsTurn) {
                concedeButton.setClickAvailable(false)
            }
        }

        override fun onDoubleOffered(game: Game, doubleResponseOptions: DoubleOfferTurn) {
            concedeButton.setClickAvailable(true)
        }

        override fun onPassTurn(game: Game, turnOptions: PassTurn) {
            concedeButton.setClickAvailable(true)
        }

    }

    /**
     * Runs the slide-in on the first layout of the view it is added to, once the view has a real
     * height.
     */
    class ViewSlideInListener(private val slideView: View) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removes itself first, so later layout changes do not restart the animation.
            view.removeOnLayoutChangeListener(this)
            slideView.translationY = slideView.height.toFloat()
            slideView.alpha = 1f
            slideView.animate()
                .translationY(0f)
                .setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())
        }
    }
}
