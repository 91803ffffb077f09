package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo
/**
 * Replaces a screen that is not selected in its tab; the host is not touched.
 */
class SwapScreensCommand(
    switcher: TabNavigator,
    private val oldScreenInfo: ScreenInfo,
    private val newScreenInfo: ScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        val index = switcher.tabs.indexOfScreen(oldScreenInfo)
        if (index >= 0) {
            switcher.tabs.replaceTab(index, switcher.toState(newScreenInfo)).invoke()
        }
        finish()
    }
}
