/*
 * Shows one info-content page, whose type comes from the fragment arguments, through a session
 * owned by the parent fragment. While resumed, it listens to the loader's load and expiry events.
 * Loaded text for its type is rendered into a PageView sized to the root container. An expiry
 * schedules a check that refetches only if the cached value is gone. The built view is kept so
 * that a recreated fragment view reattaches it instead of rebuilding it.
 */
package app.aviator.home

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.aviator.ui2.AviatorGameController
import app.bridge.getServiceLocator
import app.markup.PageController
import app.markup.PageView
import app.resources3.IdRes
import app.resources3.LayoutRes
import app.screen.BaseScreenFragment
import com.fenbeza.coreapp.rm.aviator.fragments.AviatorPortalSessionOwner
import game.state.InfoTab as AviatorNpContentType

class PortalFragment : BaseScreenFragment(LayoutRes.a) {

    private lateinit var type: AviatorNpContentType
    private lateinit var npLoader: AviatorGameController
    private lateinit var session: PageController
    /**
     * The page view built for this type, kept across view recreation; null means nothing has been
     * rendered yet.
     */
    private var placeholderView: View? = null
    private val rootView: ViewGroup by ViewIdProperty(IdRes.R)
    private val reloadRunnable = Runnable { reloadIfMissing() }

    private fun attachView(view: View) {
        rootView.removeAllViews()
        // After view recreation the saved view may still sit in the old root. Android rejects
        // adding a child that already has a parent, so it is detached first.
        view.parent.let { (it as? ViewGroup)?.removeView(view) }
        rootView.addView(view)
        view.requestLayout()
    }

    private fun reloadIfMissing() {
        // Refetches only when the cache is empty, so an expiry already followed by a fresh load
        // causes no extra request.
        if (npLoader.getStatValue(type) == null)
            npLoader.loadStatOptional(type)
    }

    private fun onExpire(type: AviatorNpContentType) {
        if (type != this.type)
            return
        // The reload check is posted to the main-thread dispatcher rather than run inside the
        // expiry callback.
        requireContext()
            .getServiceLocator()
            .mainThreadDispatcher
            .post(reloadRunnable)
    }

    private fun onLoad(type: AviatorNpContentType, value: String) {
        if (this.type != type)
            return
        loadContent(value)
    }

    private fun loadContent(content: String) {
        // Load events can arrive while the fragment is detached; nothing is rendered then.
        if (!isAdded)
            return
        if (rootView.isLaidOut && !rootView.isLayoutRequested) {
            PageView(session, Point(rootView.width, rootView.height), type.name, content)
                .let { page ->
                    session.page = page
                    page.createView(rootView)
                }
                .also { view -> placeholderView = view }
                .also(::attachView)
        } else {
            // The page is sized to the container, so wait until it has been laid out.
            rootView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        rootView.removeOnLayoutChangeListener(this)
                        PageView(session, Point(rootView.width, rootView.height), type.name, content)
                            .let { page ->
                                session.page = page
                                page.createView(rootView)
                            }
                            .also { view -> placeholderView = view }
                            .also(::attachView)
                    }
                }
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if no arguments were set, and a missing key reads as 0.
        // newInstance sets both.
        type = AviatorNpContentType.companion.fromCode(requireArguments().getInt(KEY_TYPE_ID))
        npLoader = context.getServiceLocator().aviatorController.npContentLoader
        // The parent fragment must implement AviatorPortalSessionOwner, or this cast throws.
        session = (parentFragment as AviatorPortalSessionOwner).session
    }

    override fun onPause() {
        super.onPause()
        // Events are received only while resumed. Anything missed while paused is covered by the
        // cache check in onResume.
        npLoader.contentLoaded().unsubscribe(::onLoad)
        npLoader.contentExpired().unsubscribe(::onExpire)
    }

    override fun onResume() {
        super.onResume()
        npLoader.contentLoaded().subscribe(::onLoad)
        npLoader.contentExpired().subscribe(::onExpire)
        val typePage = npLoader.getStatValue(type)
        if (typePage != null) {
            // Skipped when a view already exists, since onViewCreated has already reattached it.
            if (placeholderView == null)
                loadContent(typePage)
        } else
            npLoader.loadStatOptional(type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only rendering from the cache or reattaching happens here; fetching missing content is
        // left to onResume.
        if (placeholderView == null)
            view.requestLayout()
        val pageSource = npLoader.getStatValue(type)
        if (pageSource != null) {
            val viewSaved = placeholderView
            if (viewSaved != null)
                attachView(viewSaved)
            else
                loadContent(pageSource)
        }
    }

    companion object {
        private const val KEY_TYPE_ID: String = "key.type.id"

        fun newInstance(type: AviatorNpContentType): PortalFragment {
            val fragment = PortalFragment()
            // Any existing arguments bundle is reused, and the type code is added to it.
            val args = fragment.arguments ?: Bundle()
            args.putInt(KEY_TYPE_ID, type.code)
            fragment.arguments = args
            return fragment
        }
    }
}
