package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo

/**
 * Selects the tab of one screen and shows another one in it, as a tournament tab showing one of its games.
 */
class NavigateScreenCommand(
    switcher: TabNavigator,
    private val tabScreenInfo: ScreenInfo,
    private val screenInfo: ScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        switchTo(tabScreenInfo)
        showScreen(screenInfo)
        finish()
    }
}
