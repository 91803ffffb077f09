package app.navigation2

import app.navigation.TabNavigator
import app.zalnovio.screens.infos.GameScreenInfo
import app.zalnovio.screens.serviceLocator
import navigation.QueuedTask
import ui.screen.GameFragment
import ui.screen.ScreenInfo

/**
 * A task of the navigator's queue. A command runs when it reaches the head of the queue and
 * calls finish() when done, which takes it off the queue and lets the next one run.
 */
abstract class NavigationCommand(protected val switcher: TabNavigator) :
    QueuedTask(switcher, { task: Any? -> switcher.tasks.removeFirstTask(task as QueuedTask) }) {

    protected fun finish() {
        markReady()
    }

    /**
     * The tab that holds screens not kept as tabs of their own: the last one.
     */
    protected val rootIndex: Int
        get() = switcher.tabs.tabCount - 1

    protected fun createScreen(screenInfo: ScreenInfo): GameFragment<*> =
        switcher.getRootFilter().invoke(screenInfo)

    /**
     * Puts the screen in the root tab unless it is a tab already; the host shows it when the
     * root tab is the selected one.
     */
    protected fun putInRoot(screenInfo: ScreenInfo) {
        if (switcher.tabs.indexOfScreen(screenInfo) >= 0) return
        switcher.tabs.replaceTab(rootIndex, switcher.toState(screenInfo)).invoke()
        if (switcher.tabs.selectedIndex == rootIndex) {
            showScreen(screenInfo)
        }
    }

    /**
     * Selects the tab of the screen and shows the screen in the host.
     */
    protected fun switchTo(screenInfo: ScreenInfo) {
        val index = switcher.tabs.indexOfScreen(screenInfo)
        require(index >= 0) { screenInfo.toString() }
        if (index != switcher.tabs.selectedIndex) {
            switcher.tabs.selectTab(index).invoke()
        }
        showScreen(screenInfo)
    }

    /**
     * Replaces the host's screen with a new one for the screen info.
     */
    protected fun showScreen(screenInfo: ScreenInfo) {
        switcher.getCurrentScreen().notifyChanged(createScreen(screenInfo), screenInfo, 0, 0)
    }

    /**
     * Adds a tab for the screen unless it has one outside the root tab.
     */
    protected fun addTab(screenInfo: ScreenInfo) {
        val index = switcher.tabs.indexOfScreen(screenInfo)
        if (index >= 0 && index != rootIndex) return
        val state = switcher.toState(screenInfo)
        state.isPending = false
        state.isActive = true
        switcher.tabs.addTab(state).invoke()
    }

    /**
     * Removes the tab of the screen; a selected tab is left alone.
     */
    protected fun removeTab(screenInfo: ScreenInfo) {
        val index = switcher.tabs.indexOfScreen(screenInfo)
        if (index < 0 || index == switcher.tabs.selectedIndex || !switcher.tabs.isTabMovable(index)) return
        switcher.tabs.removeTab(index).invoke()
        // A game's tab going away closes its play: the server is told that the user left (-87).
        if (screenInfo is GameScreenInfo) switcher.context.serviceLocator().playCollection.findPlay(screenInfo.gameId)?.transport?.close()
    }

    override fun toString(): String = super.toString()
}
