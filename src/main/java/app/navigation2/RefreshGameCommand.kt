package app.navigation2

import app.navigation.TabNavigator
import app.zalnovio.screens.infos.GameScreenInfo
/**
 * Shows the selected game again with new screen info.
 */
class RefreshGameCommand(
    switcher: TabNavigator,
    private val screenInfo: GameScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        switcher.tabs.replaceTab(switcher.tabs.selectedIndex, switcher.toState(screenInfo)).invoke()
        showScreen(screenInfo)
        finish()
    }
}
