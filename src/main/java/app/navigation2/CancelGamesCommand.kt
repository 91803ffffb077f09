package app.navigation2

import app.navigation.TabNavigator
import app.zalnovio.screens.infos.GameScreenInfo
/**
 * Removes the tabs of the cancelled games; the selected tab stays.
 */
class CancelGamesCommand(
    switcher: TabNavigator,
    private val gameIds: LongArray
) : NavigationCommand(switcher) {
    override fun execute() {
        switcher.filterIsInstance<GameScreenInfo>()
            .filter { it.gameId in gameIds }
            .forEach { removeTab(it) }
        finish()
    }
}
