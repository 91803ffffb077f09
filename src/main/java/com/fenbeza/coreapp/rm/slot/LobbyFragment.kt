/*
 * Renders a markup page from the slot's current content into this fragment's root view and keeps
 * that page's scroll position across visits. onAttach takes the slot from the parent SlotFragment
 * and builds a PageController whose handler loads icons and images through portalSettings and
 * performs PAGE and APP navigation, so onViewCreated, which needs both, must follow it. The page
 * is built only once the root view has a real size, then swapped in on a posted message, with the
 * scroll offset saved to and read back from guestPreferences under "slot_scroll". When the content
 * state carries a time in the near future, a view-scoped coroutine calls refreshNpResponse once it
 * is reached.
 */
package com.fenbeza.coreapp.rm.slot

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import app.core.FontProviderKt
import app.events2.SlotFragment as Slot
import app.events2.SlotFragment.SlotState
import app.bridge.getServiceLocator
import app.markup.ActionHandler
import app.markup.ActionType
import app.markup.EmptyNpItem
import app.markup.PageController
import app.markup.PageView
import app.markup.PointedAction
import app.resources3.LayoutRes
import app.screen.BaseScreenFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LobbyFragment : BaseScreenFragment(LayoutRes.w) {
    private lateinit var slot: Slot
    private lateinit var lobbySession: PageController
    private var scrollView: ScrollView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails with a cast exception unless the parent is this package's SlotFragment; slot and
        // lobbySession are lateinit, so any use before onAttach throws.
        slot = (parentFragment as SlotFragment).slot
        lobbySession = PageController(object : ActionHandler {
            override fun doRequest(
                type: ActionType,
                request: String,
                viewSize: Point,
                callback: Function3<Any?, Any?, Any?, Any?>
            ) {
                // Every branch answers through callback with the same type and request: ICON and
                // IMAGE pass on the loader's response when it arrives, while navigation and
                // unhandled types reply at once with an EmptyNpItem.
                when (type) {
                    ActionType.ICON -> context.getServiceLocator().portalSettings.loadIcon(request, viewSize) { _, _, response ->
                        callback(type, request, response)
                    }
                    ActionType.IMAGE -> context.getServiceLocator().portalSettings.loadImage(request, viewSize) { _, _, response ->
                        callback(type, request, response)
                    }
                    ActionType.PAGE -> {
                        context.getServiceLocator().screenNavigator.openPortal(request, "")
                        callback(type, request, EmptyNpItem())
                    }

                    ActionType.APP -> {
                        context.getServiceLocator().urlRouter.navigate(request)
                        callback(type, request, EmptyNpItem())
                    }

                    else -> callback(type, request, EmptyNpItem())
                }
            }
        }, FontProviderKt.toTypefaceLoader(context.getServiceLocator().fontProvider), "", {}, context.getServiceLocator().portalSettings.renderer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any state other than NpContentState renders the literal "?" as page content.
        val content = (slot.stateFlow.value as? SlotState.NpContentState)?.content ?: "?"
        // Time left until the slot refreshes; negative or implausibly large values are ignored
        val delay = (slot.stateFlow.value as? SlotState.NpContentState)?.let {
            // time is read as an absolute wall-clock moment in milliseconds; for example time =
            // now + 60000 gives a delay of 60000.
            it.time - System.currentTimeMillis()
        } ?: 0L

        // The accepted window is 0 to 4,000,000 ms, about 66.7 minutes; -5 or 5,000,000 become 0,
        // and 0 means no refresh is scheduled below.
        val realDelay = if ((delay in 0..4000000).not()) 0L else delay

        // Fast path when the root already has measured bounds and no pending layout; otherwise its
        // width and height could still be zero, so building waits for the first layout pass.
        if (view.isLaidOut && view.isLayoutRequested.not()) {
            val metrics = Point(view.width, view.height)
            val renderedPage = PageView(lobbySession, metrics, "lobby", content)
                .createView(view as ViewGroup).also {
                    // Scroll saving and restoring are skipped when the built page root is not a
                    // ScrollView.
                    scrollView = it as? ScrollView
                }
            // The child swap is posted to run after the current frame; removeAllViews drops
            // whatever the layout inflated or an earlier build added.
            view.post {
                (view as ViewGroup).removeAllViews()
                (view as ViewGroup).addView(renderedPage)
                // Every scroll change overwrites the one stored offset, so the last position wins.
                scrollView?.setOnScrollChangeListener { view, _, scrollY, _, _ ->
                    view.context.getServiceLocator().guestPreferences.putInt("slot_scroll", scrollY)
                }
                // A stored 0 counts as nothing saved; the restore is posted again so it runs after
                // the newly added page has been laid out and can scroll.
                view.context.getServiceLocator().guestPreferences.getInt("slot_scroll", 0).takeIf { it != 0 }?.let { scrollY ->
                    scrollView?.post { scrollView?.scrollY = scrollY }
                }
            }
            if (realDelay > 0) {
                // Tied to the view lifecycle, so the pending refresh is cancelled if the view is
                // destroyed before the delay ends.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(realDelay)
                    slot.refreshNpResponse()
                }
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes the build run on one layout change only; later
                    // resizes do not rebuild the page.
                    view.removeOnLayoutChangeListener(this)
                    // Same build, swap, scroll and refresh steps as the fast path, now using the
                    // size from the completed layout.
                    val metrics = Point(view.width, view.height)
                    val renderedPage =
                        PageView(lobbySession, metrics, "lobby", content).createView(
                            view as ViewGroup
                        ).also {
                            scrollView = it as? ScrollView
                        }
                    view.post {
                        (view as ViewGroup).removeAllViews()
                        (view as ViewGroup).addView(renderedPage)
                        scrollView?.setOnScrollChangeListener { view, _, scrollY, _, _ ->
                            view.context.getServiceLocator().guestPreferences.putInt("slot_scroll", scrollY)
                        }
                        view.context.getServiceLocator().guestPreferences.getInt("slot_scroll", 0).takeIf { it != 0 }?.let { scrollY ->
                            scrollView?.post { scrollView?.scrollY = scrollY }
                        }
                    }
                    if (realDelay > 0) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(realDelay)
                            slot.refreshNpResponse()
                        }
                    }
                }
            })
        }
    }
}
