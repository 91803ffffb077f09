package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo

/**
 * Brings the tab of a screen to the front and shows it.
 */
class OpenScreenCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        switchTo(screenInfo)
        finish()
    }
}
