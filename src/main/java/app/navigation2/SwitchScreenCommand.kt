package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo
/**
 * Selects the tab of the screen and shows it; isBack marks a step back to the previous screen.
 */
class SwitchScreenCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo,
    private val isBack: Boolean = false
) : NavigationCommand(switcher) {
    override fun execute() {
        switchTo(screenInfo)
        finish()
    }
}
