package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo
/**
 * Gives a game its own tab, if it has none, and brings that tab to the front.
 */
class PushTabCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        addTab(screenInfo)
        switchTo(screenInfo)
        finish()
    }
}
