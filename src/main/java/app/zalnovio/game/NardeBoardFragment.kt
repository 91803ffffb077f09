/*
 * Serves as a base for Narde board screens. It picks one of two sidebar layouts from the
 * opponent's active flag, casts the shared game to CribbageGame and the board view to
 * NardeBoardView, and keeps the board's game listener attached only between onStart and onStop.
 */
package app.zalnovio.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core2.LayoutIds
import app.game2.CribbageGame
import com.fenbeza.zalnovio.main.game.views.NardeBoardView

abstract class NardeBoardFragment : GameFragment() {
    private fun layoutResource(): Int {
        // Read in onCreateView, so the game must already be available by the time the view is
        // inflated.
        return if (game.opponentState.isActive) LayoutIds.nardeSidebarLayoutA else LayoutIds.nardeSidebarLayoutB
    }

    lateinit var nardeGame: CribbageGame
    lateinit var nardeBoardView: NardeBoardView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so it is ready before onViewCreated binds it to the board view.
        nardeGame = game as CribbageGame
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutResource(), container, false)
    }

    override fun onStart() {
        super.onStart()
        nardeBoardView.attachGameListener()
    }

    override fun onStop() {
        super.onStop()
        nardeBoardView.detachGameListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cast after super.onViewCreated has set up boardView; onStart later attaches the listener
        // to this same view.
        nardeBoardView = boardView as NardeBoardView
        nardeBoardView.bindGame(nardeGame)
    }
}
