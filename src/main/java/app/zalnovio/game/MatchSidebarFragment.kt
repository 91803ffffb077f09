/*
 * Fills the match sidebar's bottom item with the stake, the score and board updates while this
 * board screen's view exists. The item is fetched from the screen navigator's player store in
 * onViewCreated, bound there and unbound in onDestroyView, so it is only touched between those two
 * calls.
 */
package app.zalnovio.game

import android.os.Bundle
import android.view.View
import app.zalnovio.MatchGameMode
import app.zalnovio.screens.serviceLocator
import app.ui.state.formatCompact
import com.fenbeza.zalnovio.main.sidebar.views.MatchSidebarBottomItem
import com.fenbeza.zalnovio.main.sidebar.views.bindSidebarItem
import com.fenbeza.zalnovio.main.sidebar.views.unbindSidebarItem
import com.fenbeza.zalnovio.main.sidebar.views.updateSidebarItem

class MatchSidebarFragment : ZalnovioBoardFragment() {
    private lateinit var sidebarBottomItem: MatchSidebarBottomItem

    private fun showBet() {
        // Casts the settings, so this fragment needs a MatchGameMode; the text is the stake
        // currency followed by the bet as formatted by formatCompact.
        val gameMode = game.settings as MatchGameMode
        val bet = gameMode.stake.currency + gameMode.bet.formatCompact()
        sidebarBottomItem.bet.text = bet
    }

    private fun showScore() {
        // The opponent's score comes first, then ours: opponent 2 and own 5 reads 2:5.
        val score = game.opponentState.score.toString() + ":" + game.ownState.score.toString()
        sidebarBottomItem.score.text = score
    }

    override fun onBoardUpdated() {
        updateSidebarItem(sidebarBottomItem, game = game)
    }

    override fun onDoublingChanged() {

    }

    /**
     * A new game refreshes only the score; the bet set in onViewCreated stays as it was.
     */
    override fun onNewGame() {
        showScore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sidebarBottomItem = requireContext().serviceLocator().getScreenNavigator().getPlayerStore().bottomView as MatchSidebarBottomItem
        bindSidebarItem(sidebarBottomItem, game = game)
        showBet()
        showScore()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbindSidebarItem(sidebarBottomItem, game = game)
    }
}
