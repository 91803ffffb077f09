package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo

/**
 * Takes the tab of a game off the tab list when the game is shown inside its tournament's tab.
 */
class ShowScreenInfoCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        removeTab(screenInfo)
        finish()
    }
}
