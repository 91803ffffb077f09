/*
 * Drives page navigation for a markup-driven screen. navigate picks a request type from the path's
 * prefix and sends it to requestWorker. Most results come back through onRequestResult, which
 * branches on the response type. A new page replaces the current PageView, updates the PageStack
 * history and tells the bound view. Header entries passed to applyHeaders are dispatched by key to
 * private handlers, and unknown keys are ignored. Per-page data and page refs are kept in maps,
 * the paused flag is cleared by most results, and after close no further navigation is sent.
 */
package app.markup

import android.graphics.Point
import app.image.ImageLoadCallback
import app.ui.state.IndexedArrayMap
import page.PageViewBinderImpl

class PageController(
    private val requestWorker: ActionHandler,
    val fontsSource: TypefaceProvider,
    homePath: String,
    private val onHomeChangedCallback: (String) -> Unit,
    val imageLoader: ImageLoadCallback
) {

    /**
     * Changed only in handleNewPage, which also reports the new value through
     * onHomeChangedCallback.
     */
    var homePath = homePath
        private set

    private var menuListener: ((ResourceKind) -> Unit)? = null

    /**
     * Null while detached; every notification uses a safe call, so it is silently dropped then.
     */
    private var view: SessionCallbacks? = null
    private var paused = false
    private var closed = false

    /**
     * Per-page key/value data keyed by path without query; created lazily in getPageData and
     * removed by clearPages.
     */
    private val pageStates = IndexedArrayMap<String, IndexedArrayMap<String, String>>()

    private val history = PageStack()

    /**
     * Maps header keys to handler methods; applyHeaders calls the matching one with the header
     * value.
     */
    private val handlers = IndexedArrayMap(
        *arrayOf(
            "clear-pages" to ::clearPages,
            "force-scroll" to ::forceScroll,
            "app-action" to ::appAction,
            "refresh-title" to ::refreshTitle
        )
    )

    var page = PageView(this, Point(0, 0))
    val listeners: MutableList<() -> Unit> = ArrayList()

    /**
     * Built once as a function reference, so every request routed back here passes the same
     * instance.
     */
    private val resultCallback: (RequestType, String, Response) -> Unit =
        ::onRequestResult

    /**
     * A non-null title marks the error state: attachView then calls onDetach again and
     * loadStartPage skips navigation.
     */
    private fun handleError(response: NpResponseView) {
        clearPaused()
        page.title = response.pagePath
        view?.onDetach(page)
    }

    private fun handleNewPage(response: Response) {
        val newPage = response as NewPageResponse

        // Read before the page is replaced, because it becomes oldPagePath and decides which view
        // callback runs below.
        val previousPath = page.path

        page.clear()
        page = PageView(
            session = this,
            size = response.point,
            path = newPage.url,
            xmlLayout = newPage.pagePath,
            oldPagePath = previousPath,
            expirySeconds = (response as NewPageResponse).response.type
        )

        // A home page resets history to only this path; if it matches the stored homePath, control
        // falls through to the general push below.
        if (newPage.url.startsWith("home") || newPage.url.startsWith("pm/home")) {
            history.clear()
            history.pushPage(newPage.url)

            if (!PageStack.pathMatcher.matchesPage(newPage.url, homePath)) {
                homePath = newPage.url
                onHomeChangedCallback(homePath)

                // The previous path's prefix picks the callback, e.g. coming from "pm/home/x"
                // gives onResult(page, true).
                when {
                    previousPath.startsWith("home") -> view?.onResult(page, false)
                    previousPath.startsWith("pm/home") -> view?.onResult(page, true)
                    else -> view?.onAttach(page)
                }

                return
            }
        }

        val pushed = history.pushPage(newPage.url)
        // onResult with the push result only when leaving a different, non-empty path; the first
        // page or a reload of the same path gets onAttach.
        if (!PageStack.pathMatcher.matchesPage(previousPath, page.path) && previousPath.isNotEmpty()) {
            view?.onResult(page, pushed)
        } else {
            view?.onAttach(page)
        }
    }

    private fun onRequestResult(type: RequestType, request: String, response: Response) {
        // Runs before the type check, so every result, even EmptyNpItem, ends the paused state.
        clearPaused()
        when (response) {
            is EmptyNpItem -> return
            is NpResponseView -> handleError(response)
            is BinaryNpItem -> TODO()
            is NewPageResponse -> handleNewPage(response)
            is ExternalLinkItem -> handleHttpRequest(response)
            is RequestSmsResponse -> handleSmsRequest(response)
            is BooleanAction -> view?.onAttach(page)
        }
    }

    private fun handleSmsRequest(response: Response) {
        val smsAction = response as RequestSmsResponse
        // The SMS result decides which follow-up URL is opened, at the current page size.
        val callback: (RequestType, String, Response) -> Unit =
            { _, _, result ->
                if ((result as BooleanAction).flag) {
                    navigate(smsAction.doneActionUrl, page.size)
                } else {
                    navigate(smsAction.failureActionUrl, page.size)
                }
            }

        requestWorker.doRequest(
            RequestType.SMS,
            smsAction.phoneNumber + ":" + smsAction.body,
            Point(0, 0),
            callback
        )
    }

    private fun handleHttpRequest(item: ExternalLinkItem) {
        clearPaused()

        // The result goes to onRequestResult like a page load, then the view is reset.
        requestWorker.doRequest(
            if (item.isExternal) RequestType.HTTP_BUILTIN else RequestType.HTTP,
            item.url,
            page.size,
            resultCallback
        )

        view?.onReset()
    }

    private fun clearPages(paths: String) {
        // Trailing empty pieces are dropped, so "a,b," gives ["a","b"].
        val pagePaths = paths.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val current = currentPath

        for (path in pagePaths) {
            pageStates.remove(path)
            // The current path is compared without its query, so "shop" invalidates a current page
            // "shop?id=2".
            if (path == stripQuery(current)) {
                page.invalidate()
            }
        }
        history.removePages(pagePaths)
    }

    private fun forceScroll(position: String) {
        when (position) {
            "start" -> page.registerScrollToTop()
            "end" -> page.registerScrollToEnd()
        }
    }

    /**
     * Unknown keys get the no-op callback, so applyHeaders skips them without error.
     */
    private fun findHandler(key: String): (String) -> Unit =
        handlers.getOrNull(key) ?: EmptyStringCallback

    fun cancelRequest(request: String) {
        clearPaused()
        view?.onAttach(page)
    }

    fun attachView(viewSource: ViewHost) {
        // A new binder is made on each attach; if an error title is set, onDetach follows
        // onAttach.
        view = PageViewBinderImpl(viewSource)
        view?.onAttach(page)
        if (page.title != null) {
            view?.onDetach(page)
        }
    }

    fun detachView() {
        view?.onCancel()
        view = null
    }

    @JvmOverloads
    fun navigate(pagePath: String, size: Point = page.size) {
        if (closed) {
            return
        }

        if (pagePath.startsWith("app/")) {
            requestWorker.doRequest(RequestType.APP, pagePath, size, resultCallback)
            return
        }

        if (pagePath.startsWith("http://")
            || pagePath.startsWith("https://")
            || pagePath.startsWith("bitcoin:")
        ) {
            requestWorker.doRequest(RequestType.HTTP_BUILTIN, pagePath, size, IgnoreRequestResult)
            clearPaused()
            return
        }

        view?.onLoadStarted()

        // A leading '*' is not part of the requested page path
        if (pagePath[0] == '*') {
            // For example, "*shop" is requested as "shop".
            requestWorker.doRequest(
                RequestType.PAGE,
                pagePath.substring(1),
                size,
                resultCallback
            )
            return
        }

        requestWorker.doRequest(RequestType.PAGE, pagePath, size, resultCallback)
    }

    fun navigateWithSource(pagePath: String, source: String) {
        // Stored before navigating, so popPageRef can return it when the page arrives.
        pageRefs[pagePath] = source
        navigate(pagePath, page.size)
    }

    fun notifyPageChanged() {
        menuListener?.invoke(ResourceKind.PAGE)
    }

    fun pause() {
        paused = true
        listeners.forEach { it() }
    }

    fun setMenuListener(listener: ((ResourceKind) -> Unit)?) {
        menuListener = listener
    }

    fun addPageRef(path: String, ref: String) {
        pageRefs.setValue(path, ref)
    }

    fun applyHeaders(headers: IndexedArrayMap<String, String>) {
        headers.forEachEntry { key, value -> findHandler(key).invoke(value) }
    }

    fun loadStartPage() {
        // Returns only when a bound view reports not ready; with no view, it proceeds.
        if (view?.isReady() == false) {
            return
        }

        // Without an error title, it goes back to the previous history entry, or closes the
        // session when history has none.
        if (page.title == null) {
            history.previousPage?.let {
                navigate(it, page.size)
            } ?: closeSession()
        }
    }

    fun resetPage() {
        page.clear()
        // page.size is read from the old page before the new one is assigned, so the size carries
        // over.
        page = PageView(this, page.size)
        history.clear()
    }

    fun closeSession() {
        requestWorker.doRequest(RequestType.CLOSE_SESSION, "", Point(0, 0), IgnoreRequestResult)
    }

    fun close() {
        page.clear()
        closed = true
    }

    val currentPath: String
        get() = page.path

    fun getPageData(pageUri: String): IndexedArrayMap<String, String> {
        // "a?x=1" and "a" share one map; it is created on first use and the same instance is
        // returned after that.
        val key = stripQuery(pageUri)
        if (!pageStates.containsKey(key)) {
            pageStates[key] = IndexedArrayMap()
        }
        return pageStates[key]!!
    }

    /**
     * Each ref is returned once and then removed; without one, the current path is used.
     */
    fun popPageRef(path: String): String =
        pageRefs.getOrNull(path)?.also { pageRefs.remove(path) }
            ?: currentPath

    fun getListenerList(): MutableList<() -> Unit> {
        return listeners
    }

    fun isHistoryEmpty(): Boolean {
        return history.previousPage == null
    }

    val isPaused: Boolean
        get() = paused

    private fun appAction(action: String) {
        when (action) {
            "logout" -> requestWorker.doRequest(RequestType.LOGOUT, action, Point(0, 0), IgnoreRequestResult)
            "quit" -> requestWorker.doRequest(RequestType.QUIT, action, Point(0, 0), IgnoreRequestResult)
        }
    }

    private fun refreshTitle(kinds: String) {
        // Unknown kinds are dropped, e.g. "money,foo,avatar" notifies MONEY then AVATAR.
        kinds.split(",".toRegex())
            .dropLastWhile { it.isEmpty() }
            .mapNotNull {
                when (it) {
                    "tickets" -> ResourceKind.TICKETS
                    "money" -> ResourceKind.MONEY
                    "avatar" -> ResourceKind.AVATAR
                    else -> null
                }
            }
            .forEach { kind -> menuListener?.invoke(kind) }
    }

    fun loadPage(
        pagePath: String,
        size: Point,
        callback: (String) -> Unit
    ) {
        // Unlike navigate, the result skips onRequestResult, so page, history and view stay
        // unchanged; only a NewPageResponse's pagePath reaches the callback.
        requestWorker.doRequest(
            RequestType.PAGE,
            pagePath,
            size
        ) { _, req, res ->
            require(req == pagePath)

            if (res is NewPageResponse) {
                callback.invoke(res.pagePath)
            }
        }
    }

    private fun clearPaused() {
        paused = false
    }

    companion object PagePaths {
        /**
         * Any homePath without one of the two home prefixes throws IllegalStateException.
         */
        fun menuPath(homePath: String): String {
            return when {
                homePath.startsWith("home") -> "menu"
                homePath.startsWith("pm/home") -> "pm/menu"
                else -> throw IllegalStateException()
            }
        }

        fun cashierPath(deposit: Boolean): String =
            if (deposit) "cashier/pm" else "cashier/deposit"

        private fun stripQuery(path: String): String {
            // The path is cut at the first '?', e.g. "a?b?c" becomes "a".
            val i = path.indexOf('?')
            return if (i == -1) path else path.substring(0, i)
        }
    }

    /**
     * Each constant carries a distinct single bit: 1, 2, 4 and 8.
     */
    enum class ResourceKind(private val flag: Int) {
        TICKETS(1 shl 0),
        MONEY(1 shl 1),
        AVATAR(1 shl 2),
        PAGE(1 shl 3)
    }

    /**
     * Page path to source string; filled by navigateWithSource and addPageRef, and consumed by
     * popPageRef.
     */
    private val pageRefs = IndexedArrayMap<String, String>()
}
