package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo
/**
 * Replaces the selected screen with another one in the same tab.
 */
class OpenGameCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        switcher.tabs.replaceTab(switcher.tabs.selectedIndex, switcher.toState(screenInfo)).invoke()
        showScreen(screenInfo)
        finish()
    }
}
