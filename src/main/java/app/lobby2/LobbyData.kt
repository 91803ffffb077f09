package app.lobby2

import app.zalnovio.GameType
import game.lobby.LobbyState
import player.GameCategory

/**
 * A lobby to show at once, with the switchers set to its category and game type. viewIds gives
 * the view id for a game's tile, keyed by the game id, so a tutorial step can anchor to it.
 */
data class LobbyData(
    val content: LobbyState,
    val viewIds: Map<Any, Int>,
    val category: GameCategory,
    val gameType: GameType
)
