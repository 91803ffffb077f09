package app.navigation2

import app.navigation.TabNavigator
import navigation.NavigationScreens
/**
 * Goes to the start screen, putting it in the root tab when it is not a tab.
 */
class ShowStartCommand(
    switcher: TabNavigator
) : NavigationCommand(switcher) {
    override fun execute() {
        val start = NavigationScreens.INSTANCE.defaultScreen
        putInRoot(start)
        switchTo(start)
        finish()
    }
}
