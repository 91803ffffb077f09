package app.navigation2

import app.navigation.TabNavigator
import app.zalnovio.screens.infos.GameScreenInfo
/**
 * Brings the tab of a game that is not selected to the front.
 */
class ReplaceGameCommand(
    switcher: TabNavigator,
    private val screenInfo: GameScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        switchTo(screenInfo)
        finish()
    }
}
