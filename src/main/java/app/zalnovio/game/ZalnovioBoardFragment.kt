/*
 * Base board fragment for games played on a Zalnovio board. onCreate casts the game, onCreateView
 * picks the layout from whether the opponent is active, and onViewCreated casts the inherited
 * board view and binds the game to it. The board view's game listeners are added on resume and
 * removed on pause.
 */
package app.zalnovio.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbeza.zalnovio.R
import app.game2.StackGame
import com.fenbeza.zalnovio.main.game.views.ZalnovioBoardView

abstract class ZalnovioBoardFragment : GameFragment() {
    private lateinit var zalnovioGame: StackGame
    private lateinit var zalnovioBoardView: ZalnovioBoardView

    /**
     * An active opponent selects zalnovio_game_layout, and otherwise zalnovio_game_layout2 is
     * used. The value is read again on each access.
     */
    val layoutRes: Int
        get() = if (game.getOpponentState().isActive()) R.layout.zalnovio_game_layout else R.layout.zalnovio_game_layout2

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Throws ClassCastException if the session's game is not a ZalnovioGame.
        zalnovioGame = game as StackGame
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater.inflate(layoutRes, group, false)
    }

    override fun onPause() {
        super.onPause()
        // Paired with addGameListeners in onResume, so the listeners are only attached while the
        // fragment is resumed.
        zalnovioBoardView.removeGameListeners()
    }

    override fun onResume() {
        super.onResume()
        zalnovioBoardView.addGameListeners()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Throws ClassCastException unless the inflated layout supplied a ZalnovioBoardView as
        // boardView.
        this.zalnovioBoardView = boardView as ZalnovioBoardView
        // Reads the lateinit field set in onCreate, so onCreate must run before the view is created.
        zalnovioBoardView.bindGame(zalnovioGame)
    }
}
