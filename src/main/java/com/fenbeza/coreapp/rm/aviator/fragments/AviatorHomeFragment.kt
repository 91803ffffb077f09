/*
 * Hosts the aviator home screen. On attach it builds a PageController session whose
 * MediaRequestHandler sends page, icon and image actions through the service locator, and it
 * decides whether the device counts as tablet landscape. That flag then picks which balance view
 * onViewCreated shows and which one onBalanceChanged writes to, so onAttach must run before both.
 * The inflated layout depends on aviator.isBetEnabled. The stats pager starts on
 * aviator.currentPage and writes each newly selected tab back to it, so the chosen tab is kept
 * between views.
 */
package com.fenbeza.coreapp.rm.aviator.fragments

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.aviator.home.ControllerProvider
import app.aviator.ui2.ActiveBetsButtonBinder
import app.core.FontProviderKt
import app.bridge.getServiceLocator
import app.game.Game
import app.markup.ActionHandler
import app.markup.ActionType
import app.markup.PageController
import app.markup.PointedAction
import app.resources3.ColorRes
import app.resources3.IdRes
import app.resources3.LayoutRes
import app.resources3.StringRes
import app.screen.BaseScreenFragment.ViewIdProperty
import app.text.span.StyledTextBuilder
import app.ui.state.ScreenHelper
import app.ui.state.UnsignedLong
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import app.util.DimensionKt
import app.util.StringResourcesKt
import app.aviator.ui.StatsTabsAdapter
import com.fenbeza.coreapp.views.PagerTabStrip

@Suppress("unused")
class AviatorHomeFragment : BaseAviatorFragment(), AviatorPortalSessionOwner {
    /**
     * Assigned in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var session: PageController

    private val balanceViewDelegate = ViewIdProperty<TextView>(IdRes.balanceView)
    private val balanceViewExtraDelegate = ViewIdProperty<TextView>(IdRes.balanceViewExtra)

    private val balanceView: TextView by balanceViewDelegate
    private val balanceViewExtra: TextView by balanceViewExtraDelegate

    /**
     * Set once in onAttach. When true, the labelled balance view is hidden and only the extra
     * balance view is shown and updated.
     */
    private var isTabletLandscape = false

    /**
     * Stores every selected tab index in aviator.currentPage, which onViewCreated reads as the
     * starting page.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            aviator.currentPage = position
        }
    }

    /**
     * The button's click cashes out. Its selected state copies aviator.isBetEnabled once, when the
     * binder is created, and this method does not update it later.
     */
    override fun createExtraBetController(view: View, game: Game): ActiveBetsButtonBinder {
        val buttonView = view.findViewById<View>(IdRes.betButton)
        buttonView.setOnClickListener { cashOut() }
        buttonView.isSelected = aviator.isBetEnabled
        return ActiveBetsButtonBinder(buttonView, game.hub)
    }

    /**
     * In tablet landscape only the extra view gets the amount, shown bold after "$" in
     * colorBalanceExtra, with no label.
     */
    override fun onBalanceChanged(balance: Long) {
        if (isTabletLandscape) {
            balanceViewExtra.text = StyledTextBuilder()
                .setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(balanceView.context), ColorRes.colorBalanceExtra))
                .startBold()
                .appendText("$")
                .appendText(UnsignedLong.formatHundredths(balance))
                .toCharSequence()
            // Returns early so the hidden labelled view is never written in this mode.
            return
        }

        // Otherwise builds "<labelBalance>: $<amount>", with the label in colorBalance and the
        // amount bold in colorBalanceExtra.
        balanceView.text = StyledTextBuilder()
            .setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(balanceView.context), ColorRes.colorBalance))
            .appendText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(balanceView.context.resources), StringRes.labelBalance))
            .appendText(": ")
            .setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(balanceView.context), ColorRes.colorBalanceExtra))
            .startBold()
            .appendText("$")
            .appendText(UnsignedLong.formatHundredths(balance))
            .toCharSequence()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The session is rebuilt on every attach, with a new MediaRequestHandler tied to this
        // context.
        session = PageController(
            MediaRequestHandler(context),
            FontProviderKt.toTypefaceLoader(context.getServiceLocator().fontProvider),
            "home",
            {},
            context.getServiceLocator().portalSettings.renderer
        )

        // Tablet landscape requires screen type 3 and a screen height below 600 dp converted to
        // pixels. With any other type, or a taller screen, the normal balance layout is used.
        val screenSize = ScreenHelper.getScreenSize(requireContext())
        isTabletLandscape =
            ScreenHelper.getScreenType(resources) == 3 && screenSize.y < DimensionKt.dpToPxInt(600)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            if (aviator.isBetEnabled) LayoutRes.layoutAviatorWithBet else LayoutRes.layoutAviator,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Swaps the balance views before super.onViewCreated runs. The horizontalBias of 1.0
        // pushes the extra label to the end side of its constraints, and the cast throws
        // ClassCastException unless its parent is a ConstraintLayout.
        if (isTabletLandscape) {
            balanceView.visibility = View.GONE
            balanceViewExtra.visibility = View.VISIBLE

            view.findViewById<View>(IdRes.extraBalanceContainer).visibility = View.VISIBLE
            view.findViewById<TextView>(IdRes.extraBalanceText).run {
                text = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(view.resources), StringRes.labelBalanceExtra)
                (layoutParams as ConstraintLayout.LayoutParams).horizontalBias = 1.0f
            }
        }
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ViewPager2>(IdRes.viewPager)
            .also { pager ->
                pager.adapter = StatsTabsAdapter(this)
                // Jumps to the stored page without animation, before the callback is registered,
                // so this restore is not reported back as a new selection.
                pager.setCurrentItem(aviator.currentPage, false)
                pager.registerOnPageChangeCallback(pageChangeListener)
                // The tab strip is bound only after the adapter is set, so it sees the pager's
                // pages.
                view.findViewById<PagerTabStrip>(IdRes.tabStrip).setViewPager(pager)
            }
    }

    /**
     * PAGE opens the portal with the request and never calls the callback. ICON and IMAGE load at
     * viewSize and pass the response to the callback along with the original type and request. Any
     * other type is ignored and gets no callback.
     */
    class MediaRequestHandler(private val context: Context) : ActionHandler {
        override fun doRequest(
            type: ActionType,
            request: String,
            viewSize: Point,
            callback: Function3<Any?, Any?, Any?, Any?>
        ) {
            when (type) {
                ActionType.PAGE ->
                    context.getServiceLocator().screenNavigator.openPortal(request, "")
                ActionType.ICON ->
                    context.getServiceLocator().portalSettings.loadIcon(request, viewSize) { _, _, response ->
                        callback(type, request, response)
                    }
                ActionType.IMAGE ->
                    context.getServiceLocator().portalSettings.loadImage(request, viewSize) { _, _, response ->
                        callback(type, request, response)
                    }
                else -> {}
            }
        }
    }
}
