package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo
/**
 * Enables or disables the tab of the screen.
 */
class UpdateScreenCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo,
    private val isActive: Boolean
) : NavigationCommand(switcher) {
    override fun execute() {
        switcher.tabs.setTabEnabled(screenInfo, isActive).invoke()
        finish()
    }
}
