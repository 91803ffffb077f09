/*
 * Holds the values a page exposes by id, builds its Android view from an XML layout, and turns
 * link templates into navigation requests. Each value is kept as a supplier, so live state such as
 * the scroll position is read only when a snapshot is taken. Construction loads the values stored
 * in the session for this path, and createView builds the view, restores its scroll position,
 * measures its nesting depth and notifies the session. reset writes the current supplier results
 * back to the session, and navigate pauses the session before it fills in the link's query values.
 */
package app.markup

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.viewpager.widget.ViewPager
import app.portal.builders.TabPagerAdapter
import app.portal.builders.XmlViewBuilder
import app.ui.state.IndexedArrayMap
import com.fenbeza.portal.view.ExpanderGroup
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

class PageView(
    private val session: PageController,
    val size: Point,
    val path: String = "",
    val xmlLayout: String = """<vbox></vbox>""",
    val oldPagePath: String = "",
    private val expirySeconds: Int = TimeUnit.DAYS.toSeconds(7).toInt()
) {

    companion object ExpiryCalculator {
        /**
         * A positive count adds that many seconds to the current time, so 60 gives now + 60000 ms.
         * Zero or a negative count gives now + 256 days.
         */
        fun expiryAt(seconds: Int): Long = System.currentTimeMillis() + if (seconds > 0) {
            TimeUnit.SECONDS.toMillis(seconds.toLong())
        } else {
            TimeUnit.DAYS.toMillis(256)
        }
    }

    var title: String? = null
    private var depth = 0
    /**
     * Computed once at construction from expirySeconds, which defaults to seven days; only
     * invalidate changes it later.
     */
    private var expiryTime = ExpiryCalculator.expiryAt(expirySeconds)

    private val valueSuppliers = IndexedArrayMap<String, () -> String>()

    var query = ""
        set(value) {
            field = value
        }

    /**
     * Each stored string becomes a supplier that returns that same string.
     */
    init {
        // restore the values stored in the session for this path
        session.getPageData(path).forEachEntry { key, value ->
            valueSuppliers[key] = { value }
        }
    }

    fun isExpired() = expiryTime < System.currentTimeMillis()

    /** Marks the page as expired, so the host reloads it at its next expiry check. */
    fun invalidate() {
        expiryTime = 0
    }
    /**
     * The session is paused by navigate, so the page reports busy from the moment a navigation
     * starts.
     */
    fun isBusy() = session.isPaused

    /**
     * Returns null when no supplier is registered for the id.
     */
    fun getValue(id: String) = valueSuppliers.getOrNull(id)?.invoke()

    operator fun get(id: String) = getValue(id)

    fun putValueSupplier(id: String, valueSupplier: () -> String) {
        valueSuppliers[id] = valueSupplier
    }

    fun createView(container: ViewGroup): View {
        val layout = XmlViewBuilder(
            this,
            false,
            this.session.imageLoader,
            session.fontsSource
        ).build(container)

        if (layout is ScrollView) {
            val restoredScroll = getValue("@page_scroll")?.toInt() ?: 0
            val scrollId = "@page_scroll"
            putValueSupplier(scrollId) { layout.scrollY.toString() }

            // A value of 0 needs no scrolling, -1 means scroll to the end (see
            // registerScrollToEnd), and any other value is a pixel offset.
            if (restoredScroll != 0) {
                // Before layout the content height is not known, so the scroll is deferred until
                // the next layout pass.
                if (!layout.isLaidOut || layout.isLayoutRequested) {
                    layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first means the restored position is applied
                            // on one layout pass only.
                            v.removeOnLayoutChangeListener(this)
                            if (restoredScroll == -1) {
                                val scrollView = layout as ScrollView
                                // Smooth scrolling is turned off so that fullScroll jumps at once,
                                // and then turned back on.
                                scrollView.isSmoothScrollingEnabled = false
                                scrollView.fullScroll(View.FOCUS_DOWN)
                                scrollView.isSmoothScrollingEnabled = true
                            } else {
                                layout.scrollTo(0, restoredScroll)
                            }
                        }
                    })
                } else {
                    if (restoredScroll == -1) {
                        val scrollView = layout as ScrollView
                        scrollView.isSmoothScrollingEnabled = false
                        scrollView.fullScroll(View.FOCUS_DOWN)
                        scrollView.isSmoothScrollingEnabled = true
                    } else {
                        layout.scrollTo(0, restoredScroll)
                    }
                }
            }
        }
        // Assumes the built root is a ViewGroup; the depth counts the root itself.
        this.depth = countDepth(layout as ViewGroup)
        this.session.notifyPageChanged()
        return layout
    }

    /**
     * Builds with the preview flag set, and without the scroll restore, depth count or session
     * notification that createView performs.
     */
    fun createPreviewView(container: ViewGroup): View {
        return XmlViewBuilder(
            this,
            true,
            this.session.imageLoader,
            session.fontsSource
        ).build(container)
    }

    /**
     * Overrides any stored offset, so the next createView scrolls to the bottom.
     */
    fun registerScrollToEnd() {
        valueSuppliers["@page_scroll"] = { "-1" }
    }

    /**
     * A stored 0 makes createView skip scrolling entirely.
     */
    fun registerScrollToTop() {
        valueSuppliers["@page_scroll"] = { "0" }
    }

    /**
     * Splits the tail on '&', drops trailing empty pieces and splits each piece at its first '='.
     * Each value then goes through resolveTemplate. Every piece must contain '=', or splitPair
     * throws. An empty tail yields an empty string. For example, with the value "x y" stored under
     * user, "a=#user#&b=2" becomes "a=x+y&b=2".
     */
    private fun buildQueryString(queryTail: String): String {
        val QUERY_FILE_SEP = '&'
        val nameValues = Regex(QUERY_FILE_SEP.toString()).split(queryTail, 0).dropLastWhile { it.isEmpty() }
        val values = nameValues.toTypedArray()
        val FILE_LOCAL_SEP = '='
        val methods = IndexedArrayMap<String, String>()
        values.forEach { entry ->
            val credentials = splitPair(entry)
            val name = credentials.second
            val pair = name
            val valueToEncode = pair
            val result = resolveTemplate(valueToEncode)
            methods[credentials.first] = result
        }
        if (methods.size() == 1) {
            return methods.keyAt(0) + FILE_LOCAL_SEP + methods.valueAt(0)
        }
        val sb = StringBuilder()

        methods.forEachEntry { key, value ->
            sb.append(key)
                .append(FILE_LOCAL_SEP)
                .append(value)
                .append(QUERY_FILE_SEP)
        }
        // Removes the trailing '&' left by the loop.
        if (sb.isNotEmpty()) sb.deleteCharAt(sb.lastIndex)
        return sb.toString()
    }

    override fun toString(): String {
        return super.toString()
    }

    /**
     * After this call, reset would leave the session's data for this path empty.
     */
    fun clear() {
        this.valueSuppliers.clear()
    }

    /** Stores the current supplied values into the session's data for this path. */
    fun reset() {
        // The data is cleared first, so ids that have no supplier any more do not linger.
        val data = session.getPageData(this.path)
        data.clear()
        valueSuppliers.forEachEntry { k, v -> data[k] = v() }
    }

    /**
     * A call made while the session is paused is ignored. Pausing before navigating drops repeated
     * calls until the session resumes.
     */
    fun navigate(linkTemplate: String) {
        if (this.session.isPaused) {
            return
        }
        this.session.pause()
        val tempIndex = linkTemplate.indexOf('?')
        if (tempIndex == -1) {
            this.session.navigate(linkTemplate)
        } else {
            // Only the text after the first '?' is rewritten; the '?' stays with the prefix, so
            // "page?q=#n#" becomes "page?" followed by the built query.
            val charIndex = tempIndex + 1
            this.session.navigate(linkTemplate.substring(0, charIndex) + this.buildQueryString(linkTemplate.substring(charIndex)))
        }
    }

    private fun splitPair(split: String): Pair<String, String> {
        // Splitting at the first '=' lets a value itself contain '='.
        val pairIndex = split.indexOf('=')
        val key = split.substring(0, pairIndex)
        val value = split.substring(pairIndex + 1)
        return key to value
    }

    private fun resolveTemplate(url: String): String {
        var valueStart = 0
        var valueEnd = url.length

        // The range check reduces to a length of at least 3, the shortest placeholder form such as
        // "#a#". A value not wrapped in '#' is returned unchanged and is not encoded.
        if (valueEnd in 3..valueEnd && url[valueStart] == '#') {
            val ENTRY_FIELD_DELIMITER = '#'
            val lastPair = url
            if (lastPair[valueEnd - 1] == ENTRY_FIELD_DELIMITER) {
                valueStart++
                valueEnd--
                return urlEncode(getValue(url.substring(valueStart, valueEnd)) ?: "")
            }
        }
        return url
    }

    private fun urlEncode(urlToEncode: String): String {
        try {
            return URLEncoder.encode(urlToEncode, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            // UTF-8 support is required on every Java platform, so the checked exception is
            // rethrown as unchecked.
            throw IllegalStateException(e)
        }
    }

    /**counts children nested nestedness of [home], includes [home]*/
    private fun countDepth(home: ViewGroup): Int {
        // A group with no nested groups returns 1, so a root holding a single child group with no
        // nested groups returns 2. Child views that are not ViewGroups are ignored.
        var res = 0
        val rootView = home
        // Expander groups and tab pagers are measured through their expanders or adapter pages
        // rather than through getChildAt.
        if (rootView is ExpanderGroup) {
            val gr = rootView
            val count = gr.expandersCount
            for (i in 0 until count) {
                res = Math.max(res, countDepth(gr.getExpander(i)))
            }
            return res + 1
        }

        if (rootView is ViewPager && rootView.adapter is TabPagerAdapter) {
            val adapter = rootView.adapter as TabPagerAdapter
            for (i in 0 until adapter.count) {
                res = res.coerceAtLeast(
                    countDepth(adapter.viewAt(i) as ViewGroup)
                )
            }
            return res + 1
        }
        for (i in 0 until rootView.childCount) {
            if (rootView.getChildAt(i) is ViewGroup) {
                res = Math.max(res, countDepth(rootView.getChildAt(i) as ViewGroup))
            }
        }
        return res + 1
    }
}
