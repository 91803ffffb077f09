package app.navigation2

import app.navigation.TabNavigator
import ui.screen.ScreenInfo
/**
 * Selects the tab of the screen and shows it; isBack marks a step back to the previous screen.
 * The options show over the selected tab.
 */
class SwitchScreenCommand(
    switcher: TabNavigator,
    private val screenInfo: ScreenInfo,
    private val isBack: Boolean = false
) : NavigationCommand(switcher) {
    override fun execute() {
        // The options (the right side screen, opened by its route) take no tab: they show over the
        // selected tab, which keeps its own screen for a step back (TabNavigator.finish).
        if (screenInfo == ScreenInfo.right()) showScreen(screenInfo)
        else switchTo(screenInfo)
        finish()
    }
}
