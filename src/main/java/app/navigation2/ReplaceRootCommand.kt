package app.navigation2

import app.navigation.TabNavigator
import app.zalnovio.screens.infos.GameScreenInfo
import ui.screen.ScreenInfo
/**
 * Puts a screen that is not a tab of its own in the root tab.
 */
class ReplaceRootCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        // A game that gets a tab of its own (the navigator then pushes it) leaves the root tab as
        // it is, so the game is shown once and the root keeps its screen. So do the options (the
        // right side screen), which show over the selected tab (SwitchScreenCommand).
        if (screenInfo != ScreenInfo.right() && !(screenInfo is GameScreenInfo && switcher.supportsTabs())) putInRoot(screenInfo)
        finish()
    }
}
