package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo

/**
 * Takes the tab of a tournament game off the tab list once the tournament's tab shows it.
 */
class ShowTourInfoCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        removeTab(screenInfo)
        finish()
    }
}
