package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo
/**
 * Puts a screen that is not a tab of its own in the root tab.
 */
class ReplaceRootCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        putInRoot(screenInfo)
        finish()
    }
}
