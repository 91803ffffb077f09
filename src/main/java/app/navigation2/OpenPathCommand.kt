/*
 * Opens a portal path or web address. It resets the loader when away from the centre screen,
 * stores internal paths as portal home and records the referrer. On the centre screen it navigates
 * in place; elsewhere it pushes the centre screen first. The command then finishes.
 */
package app.navigation2

import app.bridge.getServiceLocator
import app.navigation.TabNavigator
import app.pager.PortalFragment
import ui.screen.ScreenInfo

class OpenPathCommand(
    switcher: TabNavigator,
    private val path: String,
    private val referrer: String
) : NavigationCommand(switcher) {
    override fun execute() {
        val provider = switcher.context.getServiceLocator()
        val portal = provider.getPortalSettings()
        // The centre screen keeps its current page; any other tab resets the loader's page.
        val childProvider = if (switcher.tabs.current() != ScreenInfo.center()) {
            portal.loader
        } else {
            null
        }
        childProvider?.resetPage()
        // Only "http:" or "https:" prefixes, in lower case, count as external; a path such as
        // "promo/list" is internal.
        val isExternal = (path.startsWith("http:") || path.startsWith("https:"))
        if (!isExternal) portal.setPortalHome(path)
        // An empty referrer records no page reference; a non-empty one creates a loader if none
        // exists.
        if (referrer.length > 0) {
            val loader = portal.loader ?: portal.createLoader()
            loader.addPageRef(path, referrer)
        }
        if (switcher.tabs.current() == ScreenInfo.center()) {
            if (isExternal) {
                // The cast assumes the centre screen's active screen is a PortalFragment.
                val current = switcher.getCurrentScreen().getActiveScreen() as PortalFragment
                current.openWebView(path)
            } else {
                val loader = portal.loader
                loader?.navigateWithSource(path, referrer)
            }
        } else {
            switcher.pushScreen(ScreenInfo.center())
            // A web address opens in the centre screen's web view once that screen shows.
            if (isExternal) switcher.openPortal(path, referrer)
        }
        // Every branch above reaches finish.
        finish()
    }
}
