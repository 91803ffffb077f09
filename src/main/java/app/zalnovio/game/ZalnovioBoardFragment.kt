package app.zalnovio.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbeza.zalnovio.R
import com.fenbeza.zalnovio.main.game.model.ZalnovioGame
import com.fenbeza.zalnovio.main.game.views.ZalnovioBoardView

abstract class ZalnovioBoardFragment : GameFragment() {
    private lateinit var zalnovioGame: ZalnovioGame
    private lateinit var zalnovioBoardView: ZalnovioBoardView

    /**
     * Evaluated on every read; only onCreateView uses it, so a later opponent change keeps the
     * layout already inflated.
     */
    val layoutRes: Int
        get() = if (game.getOpponentState().isActive()) R.layout.zalnovio_game_layout else R.layout.zalnovio_game_layout2

    override fun S0(bundle: Bundle?) {
        super.S0(bundle)
        // Throws ClassCastException if the session's game is not a ZalnovioGame.
        zalnovioGame = game as ZalnovioGame
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater.inflate(layoutRes, group, false)
    }

    override fun i1() {
        super.i1()
        zalnovioBoardView.removeGameListeners()
    }

    override fun n1() {
        super.n1()
        zalnovioBoardView.addGameListeners()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        this.zalnovioBoardView = boardView2 as ZalnovioBoardView
        // Reads the lateinit field set in S0, so S0 must run before the view is created.
        zalnovioBoardView.bindGame(zalnovioGame)
    }
}
