/*
 * Does the same sidebar work as the match sidebar, for Narde games, but ties it to the fragment
 * rather than its view. The bottom item from the player store is bound in onCreate and unbound in
 * onDestroy, so it stays bound while the view is recreated. The stake is written once and the
 * score again on each new game.
 */
package app.zalnovio.game

import android.os.Bundle
import app.zalnovio.MatchGameMode
import app.zalnovio.screens.serviceLocator
import app.ui.state.formatCompact
import com.fenbeza.zalnovio.main.sidebar.views.MatchSidebarBottomItem
import com.fenbeza.zalnovio.main.sidebar.views.bindSidebarItem
import com.fenbeza.zalnovio.main.sidebar.views.unbindSidebarItem
import com.fenbeza.zalnovio.main.sidebar.views.updateSidebarItem

class NardeSidebarFragment : NardeBoardFragment() {
    private lateinit var sidebarBottomItem: MatchSidebarBottomItem

    private fun showBet() {
        // Throws ClassCastException unless the settings are a MatchGameMode.
        val gameMode = game.settings as MatchGameMode
        val bet = gameMode.stake.currency + gameMode.bet.formatCompact()
        sidebarBottomItem.bet.text = bet
    }

    private fun showScore() {
        // Formatted as opponent:own, so 3:1 means the opponent has 3.
        val score = game.opponentState.score.toString() + ":" + game.ownState.score.toString()
        sidebarBottomItem.score.text = score
    }

    override fun onBoardUpdated() {
        updateSidebarItem(sidebarBottomItem, game = game)
    }

    override fun onDoublingChanged() {

    }

    override fun onNewGame() {
        showScore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This works before the fragment has a view, since the item comes from the player store
        // rather than from this fragment's layout.
        sidebarBottomItem = requireContext().serviceLocator().getScreenNavigator().getPlayerStore().bottomView as MatchSidebarBottomItem
        bindSidebarItem(sidebarBottomItem, game = game)
        showBet()
        showScore()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindSidebarItem(sidebarBottomItem, game = game)
    }
}
