/*
 * Shows the game-rules page in a container and renders its text only once the container has a real
 * size. When the view is created, the fragment subscribes to the content loader's load events. It
 * then renders cached text if there is any, or asks the loader to fetch it. The PageController
 * built in onAttach handles actions from the rendered page: page requests open a portal, and icon
 * and image requests are loaded and returned through the page's callback. Back presses, the close
 * view and taps on the root all dismiss the screen through the parent fragment.
 */
package app.aviator.home

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.aviator.ui2.AviatorGameController
import app.bridge.AnimatedFragment
import app.core.FontProviderKt
import app.bridge.getServiceLocator
import app.markup.ActionHandler
import app.markup.ActionType
import app.markup.PageController
import app.markup.PageView
import app.markup.PointedAction
import app.resources3.IdRes
import app.resources3.LayoutRes
import app.screen.BaseScreenFragment.ViewIdProperty
import com.fenbeza.coreapp.rm.aviator.fragments.BaseAviatorFragment
import game.state.InfoTab as AviatorNpContentType

class GameRulesFragment : AnimatedFragment(LayoutRes.m) {

    private val contentRoot: ViewGroup by ViewIdProperty(IdRes.P)
    private lateinit var session: PageController
    private lateinit var parentFragment: BaseAviatorFragment
    private lateinit var npLoader: AviatorGameController
    /**
     * Guards onBackPressed, which three separate triggers can call, so that dismissRulesScreen
     * runs at most once.
     */
    private var closed: Boolean = false
    /**
     * Fixed to GAME_RULES: onLoad filters events by it, its name labels the page and its titleRes
     * fills the header.
     */
    private val type: AviatorNpContentType = AviatorNpContentType.GAME_RULES

    /**
     * The page is built at the container's current width and height. If layout has not happened
     * yet, or a new layout is pending, those sizes may be zero or stale, so building is deferred.
     * removeAllViews keeps exactly one page in the container even if this runs twice, for example
     * from the cache and then from an event.
     */
    private fun loadContent(text: String) {
        if (contentRoot.isLaidOut && !contentRoot.isLayoutRequested) {
            PageView(session, Point(contentRoot.width, contentRoot.height), type.name, text)
                .createView(contentRoot).also { page ->
                    contentRoot.removeAllViews()
                    contentRoot.addView(page)
                    page.requestLayout()
                }
        } else {
            // The page is sized to the container, so wait until it has been laid out.
            contentRoot.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself before building, so the page is created once
                        // rather than on every later layout pass.
                        contentRoot.removeOnLayoutChangeListener(this)
                        PageView(session, Point(contentRoot.width, contentRoot.height), type.name, text)
                            .createView(contentRoot).also { page ->
                                contentRoot.removeAllViews()
                                contentRoot.addView(page)
                                page.requestLayout()
                            }
                    }

                }
            )
        }
    }

    /**
     * The loader reports loads for every content type, so events for other types are ignored.
     */
    private fun onLoad(type: AviatorNpContentType, value: String) {
        if (this.type != type)
            return
        loadContent(value)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is not nested inside a BaseAviatorFragment.
        parentFragment = getParentFragment() as BaseAviatorFragment
        npLoader = context.getServiceLocator().aviatorController.npContentLoader
        session = PageController(
            object : ActionHandler {
                override fun doRequest(
                    type: ActionType,
                    request: String,
                    viewSize: Point,
                    callback: Function3<Any?, Any?, Any?, Any?>
                ) {
                    // For ICON and IMAGE the view size is passed to the loader. The result goes
                    // back with the original type and request so the page can match it. All other
                    // action types do nothing.
                    when (type) {
                        ActionType.PAGE -> context.getServiceLocator().screenNavigator.openPortal(request)
                        ActionType.ICON ->
                            context.getServiceLocator().portalSettings.loadIcon(
                                request,
                                viewSize
                            ) { _: String, _: Point, response: PointedAction ->
                                callback(type, request, response)
                            }
                        ActionType.IMAGE ->
                            context.getServiceLocator().portalSettings.loadImage(
                                request,
                                viewSize
                            ) { _: String, _: Point, response: PointedAction ->
                                callback(type, request, response)
                            }
                        else -> Unit
                    }
                }
            },
            FontProviderKt.toTypefaceLoader(context.getServiceLocator().fontProvider),
            "home", {}, context.getServiceLocator().portalSettings.renderer
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the subscribe in onViewCreated, so later loads no longer render into a
        // destroyed view's container.
        npLoader.contentLoaded().unsubscribe(::onLoad)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(IdRes.Q).setText(type.titleRes)
        view.findViewById<View>(IdRes.O).setOnClickListener { onBackPressed() }
        view.setOnClickListener { onBackPressed() }
        view.requestLayout()
        // Subscribing before the cache check and the load request means a result that arrives
        // after the request is still received.
        npLoader.contentLoaded().subscribe(::onLoad)
        val typePage = npLoader.getStatValue(type)
        if (typePage != null) {
            loadContent(typePage)
        } else {
            // With nothing cached, rendering waits until onLoad receives the fetched text.
            npLoader.loadStatOptional(type)
        }
    }

    override fun onBackPressed() {
        if (closed)
            return
        // The flag is set before dismissing, so a repeated press during dismissal returns early.
        closed = true
        parentFragment.dismissRulesScreen()
    }

}
