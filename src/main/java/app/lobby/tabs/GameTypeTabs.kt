package app.lobby.tabs

import android.content.Context
import app.lobby.model.LobbyTab
import com.fenbeza.smartbackgammon.R

/**
 * Titles of the lobby's pages for the game-type switcher, indexed like LobbyTab.
 */
object GameTypeTabs {
    fun titles(context: Context): List<String> = LobbyTab.entries.map {
        context.getString(
            when (it) {
                LobbyTab.ZALNOVIO -> R.string.lobby_tab_zalnovio
                LobbyTab.NARDE -> R.string.lobby_tab_narde
                LobbyTab.TOURNAMENTS -> R.string.lobby_tab_tournaments
            }
        )
    }
}
