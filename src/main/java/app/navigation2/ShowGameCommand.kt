/*
 * A queued navigator task that swaps the host's screen for a newly built fragment of the game and
 * leaves the tab list untouched.
 */
package app.navigation2

import app.navigation.TabNavigator
import app.zalnovio.screens.infos.GameScreenInfo
/**
 * Shows the selected game again.
 */
class ShowGameCommand(
    switcher: TabNavigator,
    private val screenInfo: GameScreenInfo
) : NavigationCommand(switcher) {
    override fun execute() {
        showScreen(screenInfo)
        // Without finish() this task stays at the head of the queue and later commands never run.
        finish()
    }
}
