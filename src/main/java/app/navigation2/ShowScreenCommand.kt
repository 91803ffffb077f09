package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo

/**
 * Shows a screen in the selected tab, whose own screen stays the tab's.
 */
class ShowScreenCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        showScreen(screenInfo)
        finish()
    }
}
