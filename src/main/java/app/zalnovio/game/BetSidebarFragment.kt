/*
 * Shows the cash-game bet in a sidebar bottom view taken from the player store. onCreate casts
 * that view, binds it to the game and writes the bet text, onBoardUpdated refreshes the whole
 * item, and onDoublingChanged rewrites only the bet. The item is lateinit, so every callback
 * depends on onCreate having run first.
 */
package app.zalnovio.game

import android.os.Bundle
import app.zalnovio.screens.serviceLocator
import app.ui.state.UnsignedLong
import com.fenbeza.zalnovio.main.sidebar.views.GameSidebarBottomItem
import com.fenbeza.zalnovio.main.sidebar.views.bindSidebarItem
import com.fenbeza.zalnovio.main.sidebar.views.unbindSidebarItem
import com.fenbeza.zalnovio.main.sidebar.views.updateSidebarItem
import com.fenbeza.zalnovio.protocol.data.CashGameMode

class BetSidebarFragment : NardeBoardFragment() {
    private lateinit var sidebarBottomItem: GameSidebarBottomItem

    private fun updateBet() {
        val existingMove = game.getSettings()
        // Throws ClassCastException when the game's settings are not a CashGameMode.
        val mode = existingMove as CashGameMode
        val modeBet = mode.gameModeId
        // For example, gameModeId 50 and maxDoublings 4 show the currency symbol followed by the
        // compact form of 200.
        val bet = game.getDoublingState().maxDoublings
        // Currency symbol followed by the stake multiplied by the cube value
        sidebarBottomItem.getBet().setText(
            mode.getCurrency().getSymbol() +
                    UnsignedLong.formatCompact(UnsignedLong.times(modeBet, bet))
        )
    }

    override fun onBoardUpdated() {
        updateSidebarItem(sidebarBottomItem, game)
    }

    override fun onDoublingChanged() {
        updateBet()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val screenLocator = requireContext().serviceLocator()
        val autoRollView = screenLocator.getScreenNavigator().getPlayerStore().bottomView
        sidebarBottomItem = autoRollView as GameSidebarBottomItem
        bindSidebarItem(sidebarBottomItem, game)
        // Writes the bet once at creation, so it is shown before any doubling change is reported.
        updateBet()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds the same item that onCreate bound, after the superclass has finished its own
        // teardown.
        unbindSidebarItem(sidebarBottomItem, game)
    }
}
