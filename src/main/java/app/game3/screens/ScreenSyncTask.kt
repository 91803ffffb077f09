package app.game3.screens

import app.navigation.TabNavigator
import app.navigation2.NavigationCommand
import app.zalnovio.screens.serviceLocator

/**
 * Run right after the tabs are set up: every play the collection already holds gets its game tab.
 */
class ScreenSyncTask(
    switcher: TabNavigator
) : NavigationCommand(switcher) {
    override fun execute() {
        val plays = switcher.context.serviceLocator().playCollection
        for (play in plays) {
            addTab(plays.screenInfoOf(play))
        }
        finish()
    }
}
