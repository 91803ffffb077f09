/*
 * Loads the portal menu page, caches it and draws it into the fragment's root view. A DataLoader
 * keeps PortalData in the lobby state cache and fetches new content through the parent's page
 * controller. Each result goes to showWhenLaidOut, which waits until the root has a size and then
 * calls renderPortal to build a PageView. root.tag holds the last content drawn, so identical
 * content is not drawn twice; it is cleared whenever the view is created or destroyed. A receiver
 * bound on resume refreshes the loader when either menu action fires.
 */
package app.pager

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.bridge.LayoutIds
import app.bridge.ViewIds
import app.bridge.getServiceLocator
import app.core2.ReceiverRegistry
import app.core2.StateCache
import app.markup.PageController
import app.markup.PageView
import app.screen.BaseScreenFragment
import app.ui.state.CountdownTimer
import app.ui.state.DataLoader
import com.fenbeza.views.AnimatedProperty

class PortalSideFragment : BaseScreenFragment(LayoutIds.frag_portal_side) {
    private lateinit var appSession: StateCache
    private lateinit var portalSession: PageController

    private val rootDelegate = BaseScreenFragment.ViewIdProperty<ViewGroup>(ViewIds.root)
    private val root: ViewGroup by rootDelegate
    private lateinit var menuContent: DataLoader<PortalData>

    // Reloads the menu content when either action arrives
    private val menuReceiver = object : ReceiverRegistry.Receiver {
        override fun getActions() = arrayOf("pf.pec", "s.p_hc")
        override fun onReceive(action: String, params: Bundle) {
            menuContent.refresh()
        }
    }

    /**
     * Nothing happens if the fragment is detached or the content is empty. If the root already has
     * a width, it draws at once and animates only when it replaces existing children. If the root
     * is laid out with zero width, the draw is posted. Otherwise a one-shot layout listener
     * removes itself and posts the draw.
     */
    private fun showWhenLaidOut(data: PortalData) = if (!isAdded)
        Unit
    else if (data.content.isEmpty())
        Unit
    else if (root.width > 0) {
        renderPortal(data, root.childCount != 0)
    } else if (root.isLaidOut && !root.isLayoutRequested) {
        root.post { renderPortal(data, false) }
    } else {
        root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view!!.removeOnLayoutChangeListener(this)
                view.post { renderPortal(data, false) }
            }
        })
    }

    /**
     * If a refresh returns the same content string that is already in the tag, the page is not
     * rebuilt and the animation does not play.
     */
    private fun renderPortal(data: PortalData, animate: Boolean) = if (data.content == root.tag)
        Unit
    else {
        // The page is built for the root's current pixel size.
        val portalSize = Point(root.width, root.height)
        val view = PageView(portalSession, portalSize, "", data.content)
        root.removeAllViews()
        val hostedView = view.createView(root!!)
        root.addView(hostedView)
        root.tag = data.content
        // On a replacement draw, the new view pulses from 1 to 1.05 and back to 1 on both axes
        // over 500 ms.
        if (animate) {
            val scaleX = ObjectAnimator.ofFloat(hostedView, AnimatedProperty.SCALE_X.asProperty(), 1f, 1.05f, 1f)
            val scaleY = ObjectAnimator.ofFloat(hostedView, AnimatedProperty.SCALE_Y.asProperty(), 1f, 1.05f, 1f)
            val set = AnimatorSet()
            set.playTogether(scaleX, scaleY)
            set.duration = 500L
            set.start()
        } else Unit
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val locator = context.getServiceLocator()
        appSession = locator.lobbyModule
        portalSession = (parentFragment as PortalFragment).portalSession
    }

    override fun onDestroyView() {
        // Clearing the tag lets a recreated view draw the content again, even when it is
        // unchanged.
        root.tag = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume and passes the fragment as the lifecycle owner of the
        // receiver.
        requireContext().getServiceLocator().receiverRegistry.bindToLifecycle(this, menuReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root.tag = null
        val defaultData = PortalData(portalSession.homePath, Point(), "")
        // The cache is read and written through appSession get and put, with a 60-minute span. The
        // fetch sends the current value's size to loadPage. A result is dropped if the fragment is
        // no longer added.
        menuContent = DataLoader(this, appSession::get, appSession::put, CountdownTimer.minutesToMillis(60), { showWhenLaidOut(it) }, {}, defaultData) { callback ->
            portalSession.loadPage(PageController.menuPath(portalSession.homePath), menuContent.value!!.size) { content ->
                if (isAdded) {
                    // The stored size is the root's size at the moment the content arrives.
                    callback(PortalData(portalSession.homePath, Point(root.width, root.height), content))
                }
            }
        }

        // Cached data is reused only when it belongs to the current home path and has content;
        // otherwise a refresh is requested. When there is no value, nothing is drawn here.
        if (menuContent.value != null) {
            if (menuContent.value!!.home == portalSession.homePath && menuContent.value!!.content.isNotEmpty()) {
                showWhenLaidOut(menuContent.value!!)
            } else {
                menuContent.refresh()
            }
        }
    }

    class PortalData(
        val home: String,
        val size: Point,
        val content: String
    ) {
        // Keeps the default identity form rather than printing the content
        override fun toString(): String = super.toString()
    }
}
