/*
 * Drives page changes in a host container by queuing steps on a TransitionRunner rather than
 * swapping views directly. The show, switch, dialog, overlay and settle calls enqueue steps in a
 * fixed order: a fade-out, a scale-out of the current page, the new page, then a replace or switch
 * step, plus an overlay step when the page is busy. Each step is handed this binder, whose public
 * helpers bind the current page and add, find or remove page views. Views added through
 * addPageView are tracked so destroy can remove them. After destroy the runner is cancelled and
 * further show calls fail their check.
 */
package page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bridge.AttrIds
import app.bridge.LayoutIds
import app.bridge.ViewIds
import app.markup.PageView
import app.markup.PageViewBinder
import app.markup.ViewHost
import app.ui.loading.FadeInDrawable
import transition.TransitionRunner

class PageViewBinderImpl(
    val viewSource: ViewHost
) : PageViewBinder {

    /**
     * Reading this before bindPage has run throws UninitializedPropertyAccessException, so
     * createCurrentPageView needs a bound page.
     */
    override lateinit var currentPage: PageView
        private set

    private var isDestroyed = false

    val runner = TransitionRunner()

    val animator = PageAnimations(
        viewSource.container.context,
        AttrIds.pageStylePrimary,
        AttrIds.pageStyleSecondary,
        AttrIds.pageStyleTertiary,
        AttrIds.pageStyleQuaternary
    )

    val inflater: LayoutInflater = LayoutInflater.from(viewSource.container.context)

    private val views = ArrayList<View>()

    init {
        // Queued first, so every later step waits behind it.
        runner.add(WaitForLayoutTransition(this))
    }

    // Builds a snapshot of the page, laid out at the container's size.
    private fun createPreview(page: PageView): View {
        // A container with zero width, such as one not laid out yet, fails here with
        // IllegalArgumentException.
        require(viewSource.container.width > 0)

        val view = inflater.inflate(LayoutIds.pagePreview, viewSource.container, false)
        // The view is inflated without attaching, so no parent lays it out; it is measured and
        // laid out by hand at the container's exact size.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(viewSource.container.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(viewSource.container.height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, viewSource.container.width, viewSource.container.height)
        view.findViewById<ViewGroup>(ViewIds.pageContainer)!!
            .addView(page.createPreviewView(viewSource.container))
        view.background = FadeInDrawable()

        return view
    }

    private fun createPageView(page: PageView): View {
        val view = page.createView(viewSource.container)
        applyLayoutParams(view)
        return view
    }

    private fun applyLayoutParams(view: View) {
        view.layoutParams = viewSource.layoutParams
    }

    override fun destroy() {
        isDestroyed = true
        runner.cancel()
        // Only views still tracked are removed; a view already dropped by removePageView is not in
        // the list.
        for (view in views) {
            viewSource.container.removeView(view)
        }
        views.clear()
    }

    override fun showPage(page: PageView) {
        check(!isDestroyed)

        // The order matters: fade out, scale out the old page, bind the new one, replace, then the
        // overlay for a busy page.
        runner.add(FadeOutTransition(this))
        leavePage()
        runner.add(ShowPageTransition(this, page))
        runner.add(ReplacePageTransition(this))
        if (page.isBusy()) {
            runner.add(InflateOverlayTransition(this))
        }
    }

    override fun showDialog(page: PageView) {
        check(!isDestroyed)

        runner.add(FadeOutTransition(this))
        runner.add(ShowPageTransition(this, page))
        // The preview is built in a lambda, so createPreview's width check runs only when the step
        // calls it, not at queue time.
        runner.add(DialogEnterTransition(this) { createPreview(page) })
    }

    override fun isTransitioning(): Boolean = runner.isRunning

    override fun settle() {
        check(!isDestroyed)

        runner.add(FadeOutTransition(this))
    }

    override fun switchPage(page: PageView, forward: Boolean) {
        check(!isDestroyed)

        runner.add(FadeOutTransition(this))
        leavePage()
        runner.add(ShowPageTransition(this, page))
        runner.add(SwitchPageTransition(this, forward))
        if (page.isBusy()) {
            runner.add(InflateOverlayTransition(this))
        }
    }

    override fun showOverlay() {
        check(!isDestroyed)

        leavePage()
        runner.add(InflateOverlayTransition(this))
    }

    @JvmOverloads
    fun addPageView(view: View, index: Int = 0) {
        viewSource.addPageView(view, index)
        views.add(view)
    }

    fun createCurrentPageView(): View = createPageView(currentPage)

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findPageViewById(id: Int): T? =
        views.filter { it.id == id }.map { it as T }.firstOrNull()

    override fun leavePage() {
        // Does not change views itself; it only queues a scale-out behind the steps already
        // waiting.
        runner.add(ScaleOutTransition(this))
    }

    fun bindPage(page: PageView) {
        currentPage = page
    }

    fun removePageView(view: View) {
        viewSource.removeView(view)
        views.remove(view)
    }

}
