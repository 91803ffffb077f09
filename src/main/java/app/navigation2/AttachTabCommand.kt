package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo
/**
 * Takes the movable tab of a screen off the tab list once it is no longer selected.
 */
class AttachTabCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        removeTab(screenInfo)
        finish()
    }
}
