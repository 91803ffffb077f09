package app.markup

/**
 * Puts pages on screen for a [PageController]. The session reports its events through
 * [SessionCallbacks]; each one is one of the binder's page operations.
 */
interface PageViewBinder : SessionCallbacks {
    val currentPage: PageView

    fun destroy()

    fun showPage(page: PageView)

    /** A titled (error) page, shown as a dialog over the current one. */
    fun showDialog(page: PageView)

    fun isTransitioning(): Boolean

    fun settle()

    fun switchPage(page: PageView, forward: Boolean)

    fun showOverlay()

    fun leavePage()

    override fun onAttach(page: PageView) = showPage(page)

    override fun onDetach(page: PageView) = showDialog(page)

    override fun onResult(page: PageView, state: Boolean) = switchPage(page, state)

    override fun onLoadStarted() = showOverlay()

    override fun onReset() = settle()

    override fun isReady(): Boolean = !isTransitioning()

    override fun onCancel() = destroy()

    override fun onClose() = leavePage()
}
