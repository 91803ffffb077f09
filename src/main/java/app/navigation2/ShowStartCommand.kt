package app.navigation2

import app.navigation.TabNavigator
import app.zalnovio.screens.infos.StartScreens
/**
 * Goes to the start screen, putting it in the root tab when it is not a tab.
 */
class ShowStartCommand(
    switcher: TabNavigator
) : NavigationCommand(switcher) {
    override fun execute() {
        val start = StartScreens.start()
        putInRoot(start)
        switchTo(start)
        finish()
    }
}
