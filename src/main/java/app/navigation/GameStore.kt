package app.navigation

import app.zalnovio.screens.infos.GameScreenInfo

/**
 * The games that have a tab, by game id.
 */
class GameStore(private val navigator: TabNavigator) : Iterable<Long> {
    private fun games(): List<GameScreenInfo> = navigator.filterIsInstance<GameScreenInfo>()

    override fun iterator(): Iterator<Long> = games().map { it.gameId }.iterator()

    fun find(gameId: Long): GameScreenInfo? = games().firstOrNull { it.gameId == gameId }

    fun findGame(gameId: Long): GameScreenInfo? = find(gameId)

    /**
     * Throws NoSuchElementException when the game has no tab.
     */
    fun getScreenInfo(gameId: Long): GameScreenInfo = find(gameId) ?: throw NoSuchElementException(gameId.toString())
}
