/*
 * Sidebar entry for a watched game. On attach it looks up the session from the screen argument,
 * takes a handle from the session transport and sets the title from the game mode. Detaching hands
 * the handle back to release and resets it.
 */
package com.fenbeza.zalnovio.main.sidebar.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.game2.GameSession
import app.zalnovio.screens.infos.GameScreenInfo
import app.zalnovio.GameMode
import app.zalnovio.GameMode2 as StakeGameMode
import app.zalnovio.MatchGameMode as StarredGameMode
import app.zalnovio.TournamentMode
import res.ViewIds
import app.screen.ScreenViewFragment
import app.bridge.getServiceLocator
import app.ui.state.UnsignedLong
import app.ui.state.ViewFinders

/**
 * Sidebar view showing the title of a watched game.
 */

class WatcherGameSidebarView(context: Context, attrs: AttributeSet) : SidebarView(context, attrs) {

    private val title: TextView by ViewFinders.findView(this, ViewIds.title)

    /** Game session shown by this view */
    private lateinit var play: GameSession

    /**
     * Starts at 0 and is reset to 0 on detach. When attach and detach alternate, the += in attach
     * therefore stores exactly the acquired value.
     */
    private var rollsTotal: Int = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val screenArg = ScreenViewFragment.screenInfoArg(this) as GameScreenInfo
        play = context.getServiceLocator().playCollection.getPlay(screenArg.gameId)

        val gameMode: GameMode = play.game.mode
        rollsTotal += play.transport.acquire()

        // Used as an expression with no else branch, this compiles only if the three cases cover
        // every GameMode. Stake games show the variant title and gameModeId in hundredths. Starred
        // games show the variant title, the bet in hundredths and a star. Tournaments show their
        // own title.
        title.text = when(gameMode) {
            is StakeGameMode -> gameMode.variant.title + " " + UnsignedLong.formatHundredths(gameMode.gameModeId)
            is StarredGameMode -> gameMode.variant.title + " " + UnsignedLong.formatHundredths(gameMode.bet) + " \u2605"
            is TournamentMode -> gameMode.tournament.title
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        play.transport.release(rollsTotal)
        rollsTotal = 0
    }
}
