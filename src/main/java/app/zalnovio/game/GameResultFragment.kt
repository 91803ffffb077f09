/*
 * Shows the end-of-game result inside a rematchable game fragment. The layout and the text it
 * fills depend on the session's end state: a tournament end shows place, title and prize, and a
 * match end shows title and info. The close button routes by the game settings. A tournament sends
 * a lobby request and swaps to that tournament's screen, and any other mode inserts the current
 * game screen.
 */
package app.zalnovio.game

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.zalnovio.screens.TourLobbyList
import app.zalnovio.screens.serviceLocator
import app.bridge.AnimatedFragment
import app.zalnovio.screens.infos.NavigateEvent
import app.screen.BaseScreenFragment.ViewIdProperty
import com.fenbeza.zalnovio.R
import app.game2.EndState
import app.game2.GameSession
import app.zalnovio.TournamentMode
import app.zalnovio.game.RematchFragment2 as RematchableGameFragment

class GameResultFragment : AnimatedFragment() {
    private lateinit var gameFragment: RematchableGameFragment
    /**
     * Each ViewIdProperty looks up its view by id and is read through the delegated properties
     * below, so it can only be used once a view exists.
     */
    private val placeRef = ViewIdProperty<TextView>(R.id.result_place)
    private val titleRef = ViewIdProperty<TextView>(R.id.result_title)
    private val prizeRef = ViewIdProperty<TextView>(R.id.result_prize)
    private val infoRef = ViewIdProperty<TextView>(R.id.result_info)
    private val closeButtonRef = ViewIdProperty<View>(R.id.result_close_button)
    private lateinit var play: GameSession
    private val place by placeRef
    private val title by titleRef
    private val prize by prizeRef
    private val info by infoRef
    private val closeButton by closeButtonRef
    private lateinit var joinedTournaments: TourLobbyList

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the parent is a RematchFragment2; the play session and
        // navigation both come from it.
        gameFragment = parentFragment as RematchableGameFragment
        play = gameFragment.play
        joinedTournaments = context.serviceLocator().getTourLobbyList()
        // A stored anmt flag overrides isAnimEnabled; without it, the current value is kept.
        arguments?.let { isAnimEnabled = it.getBoolean("anmt", isAnimEnabled) }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // TournamentEnd inflates game_result_layout, and MatchEnd and Empty inflate
        // game_result_layout_end.
        return inflater.inflate(when (play.getSettingsState()) {
            is EndState.TournamentEnd -> R.layout.game_result_layout
            else -> R.layout.game_result_layout_end
        }, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // For Empty, no text is set and the views keep their inflated contents.
        when (val state = play.getSettingsState()) {
            is EndState.TournamentEnd -> {
                title.text = state.text
                prize.text = state.prizeDescription
                place.text = state.place.toString()
            }
            is EndState.MatchEnd -> {
                title.text = state.title
                info.text = state.text
            }
            is EndState.Empty -> {
            }
        }
        // The player leaves the result with this button.
        closeButton.setOnClickListener { proceed() }
    }

    override fun clearBackground() {
        // Hiding the background is handed over to trackHidden.
        trackHidden()
    }

    private fun proceed() {
        // Routing reads the game settings rather than the end state used for the layout.
        when (val settings = play.game.getSettings()) {
            is TournamentMode -> {
                joinedTournaments.sendLobbyRequest(settings.tourId)
                // The game screen is replaced by the tournament screen, after a lobby request for
                // the same tourId.
                gameFragment.getNavigator().swapScreens(
                    gameFragment.getScreen(),
                    NavigateEvent(settings.tourId)
                )
            }
            else -> {
                // Outside tournaments, the current game screen is inserted through the navigator.
                gameFragment.getNavigator().insertScreen(gameFragment.getScreen())
            }
        }
    }

    companion object {
        fun newInstance(anmt: Boolean): GameResultFragment {
            // prepare runs first, and any arguments it set are reused, so the anmt flag is added
            // to them rather than replacing them.
            val fragment = AnimatedFragment.prepare(GameResultFragment()) as GameResultFragment
            val bundle = fragment.arguments ?: Bundle()
            bundle.putBoolean("anmt", anmt)
            fragment.arguments = bundle
            return fragment
        }
    }
}
