package app.navigation2

import app.navigation.TabNavigator
import navigation.NavigationScreens
/**
 * The first task: sets up the tabs and attaches the start screen to the host.
 */
class InitTabsCommand(
    switcher: TabNavigator
) : NavigationCommand(switcher) {
    override fun execute() {
        // Every tab starts enabled; only the selected one stays marked pending.
        for (index in 0 until switcher.tabs.tabCount) {
            val tab = switcher.tabs.getTab(index)
            if (index != switcher.tabs.selectedIndex) tab.isPending = false
            switcher.tabs.setTabEnabled(tab.screenInfo, true).invoke()
        }
        // The start screen is the root tab (the bottom pinned one), which is selected and
        // attached to the host.
        val start = NavigationScreens.INSTANCE.defaultScreen
        switcher.tabs.selectTab(rootIndex).invoke()
        switcher.getCurrentScreen().attachScreen(createScreen(start), start)
        finish()
    }
}
