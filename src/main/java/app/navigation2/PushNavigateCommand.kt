package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo

/**
 * Gives a tournament screen its own tab, if it has none; the tab is not selected.
 */
class PushNavigateCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        addTab(screenInfo)
        finish()
    }
}
