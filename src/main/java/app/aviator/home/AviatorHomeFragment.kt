/*
 * Shows a paged stats screen inside the Aviator game fragment, with arrow buttons and a title that
 * follow the current page. On attach it takes the aviator controller from the service locator and
 * builds a PageController whose requests go through ResourceRequestHandler. The page index is read
 * from aviator.loadingStep when the view is created and written back on every page selection, so
 * the screen reopens on the last page shown. Closing by the close button, a tap on the root view
 * or back all lead, once, to the parent's hideStatsFragment.
 */
package app.aviator.home

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.aviator.AviatorController
import app.aviator.ui.StatsPagerAdapter
import app.bridge.AnimatedFragment
import app.core.FontProviderKt
import app.bridge.getServiceLocator
import app.markup.ActionHandler
import app.markup.ActionType
import app.markup.PageController
import app.markup.PointedAction
import app.resources3.IdRes
import app.resources3.LayoutRes
import app.screen.BaseScreenFragment
import com.fenbeza.coreapp.rm.aviator.fragments.AviatorGameFragment
import com.fenbeza.coreapp.rm.aviator.fragments.AviatorPortalSessionOwner

internal class AviatorHomeFragment : AnimatedFragment(LayoutRes.aviatorHome),
        ControllerProvider, AviatorPortalSessionOwner {

    private val viewPager by BaseScreenFragment.ViewIdProperty<ViewPager>(IdRes.viewPager)
    private val leftArrow by BaseScreenFragment.ViewIdProperty<View>(IdRes.leftArrow)
    private val rightArrow by BaseScreenFragment.ViewIdProperty<View>(IdRes.rightArrow)
    private val title by BaseScreenFragment.ViewIdProperty<TextView>(IdRes.title)

    /**
     * onAttach casts parentFragment to this type, so attaching under any other parent throws
     * ClassCastException.
     */
    private lateinit var gameFragment: AviatorGameFragment
    private lateinit var adapter: StatsPagerAdapter
    override lateinit var session: PageController
    private lateinit var aviator: AviatorController

    /**
     * Set by the first onBackPressed and never reset, so later close taps, back presses or
     * root-view clicks do nothing.
     */
    private var clickHandled = false
    private val pageChangeListener = PagerPageChangeListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        aviator = context.getServiceLocator().aviatorController
        gameFragment = parentFragment as AviatorGameFragment
        session = PageController(
                requestWorker = ResourceRequestHandler(context),
                fontsSource = FontProviderKt.toTypefaceLoader(context.getServiceLocator().fontProvider),
                homePath = "home",
                onHomeChangedCallback = {},
                imageLoader = context.getServiceLocator().portalSettings.renderer
        )
    }

    override fun getController() = session

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        leftArrow.setOnClickListener { goToPreviousPage() }
        rightArrow.setOnClickListener { goToNextPage() }
        view.findViewById<View>(IdRes.closeButton).setOnClickListener { onBackPressed() }
        view.setOnClickListener { onBackPressed() }

        // The restored page index; PagerPageChangeListener stores each newly selected page back
        // into aviator.loadingStep.
        val position = aviator.loadingStep

        adapter = StatsPagerAdapter(childFragmentManager)

        // The adapter and start page are applied at once only when the pager already has a
        // finished layout; otherwise a one-shot layout listener applies them after the next layout
        // pass and removes itself first so it runs a single time.
        if (viewPager.isLaidOut && !viewPager.isLayoutRequested) {
            viewPager.adapter = adapter
            viewPager.setCurrentItem(position, false)
        } else {
            viewPager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int) {
                    view.removeOnLayoutChangeListener(this)
                    viewPager.adapter = adapter
                    viewPager.setCurrentItem(position, false)
                }
            })
        }
        // Called by hand so the arrows and title match the restored page, because the listener is
        // registered only on the next line and the non-animated page set above may be deferred to
        // a later layout.
        pageChangeListener.onPageSelected(position)

        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addOnPageChangeListener in onViewCreated; the same listener instance is
        // reused when the view is recreated.
        viewPager.removeOnPageChangeListener(pageChangeListener)
    }

    override fun onBackPressed() {
        if (clickHandled) return
        clickHandled = true
        gameFragment.hideStatsFragment()
    }

    private fun setArrowEnabledState(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        // A disabled arrow stays visible at half opacity instead of being hidden.
        view.alpha = if (enabled) 1f else 0.5f
    }

    private fun goToNextPage() {
        // No bounds check here: the arrow at the last page is disabled by PagerPageChangeListener,
        // and ViewPager clamps out-of-range items.
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
    }

    private fun goToPreviousPage() {
        viewPager.setCurrentItem(viewPager.currentItem - 1, true)
    }

    /**
     * With three tabs, position 0 disables the left arrow, position 2 disables the right, and
     * position 1 enables both; with one tab both are disabled. position must be a valid index into
     * adapter.tabs because the title is read from it.
     */
    private inner class PagerPageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            setArrowEnabledState(leftArrow, position != 0)
            setArrowEnabledState(rightArrow, position != adapter.tabs.size - 1)
            title.setText(adapter.tabs[position].titleRes)
            aviator.loadingStep = position
        }
    }

    private class ResourceRequestHandler(
            private val context: Context
    ) : ActionHandler {

        /**
         * PAGE requests only open the portal and never call callback; ICON and IMAGE load by
         * request string and viewSize, then pass the loader's response to callback along with the
         * original type and request; any other type is ignored and callback is never called.
         */
        override fun doRequest(
                type: ActionType,
                request: String,
                viewSize: Point,
                callback: Function3<Any?, Any?, Any?, Any?>
        ) {
            when (type) {
                ActionType.PAGE -> {
                    context.getServiceLocator().screenNavigator.openPortal(request)
                }
                ActionType.ICON -> {
                    context.getServiceLocator().portalSettings.loadIcon(request, viewSize) { _, _, response ->
                        callback(type, request, response)
                    }
                }
                ActionType.IMAGE -> {
                    context.getServiceLocator().portalSettings.loadImage(request, viewSize) { _, _, response ->
                        callback(type, request, response)
                    }
                }
                else -> {}
            }
        }
    }
}
