/*
 * Builds a sidebar with a fixed portal item for the first screen of the GameScreenHost and an
 * inflated item for each remaining screen, and wraps both in a SidebarViewList that serves as the
 * container. onAttach must run first: it reads the host and the item height that the later
 * callbacks use. onViewCreated builds the views and registers with the portal settings, onStart
 * attaches the tab view, and onDestroyView detaches and unregisters. On a selection change, the
 * bottom box swaps in content for the selected game's kind. Newly added non-compact game items can
 * scroll the list back to the top.
 */
package app.sidebar2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.StateSet
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bridge.getServiceLocator
import app.bridge.ColorIds
import app.drawable2.TriangleArrowDrawable
import app.zalnovio.screens.infos.GameScreenInfo
import ui.drawable.GradientOverlayDrawable
import ui.drawable.GradientOverlayDrawable.Overlay
import app.res.ColorRes
import app.res.DimenIds
import app.res.LayoutIds
import app.res.ViewIds
import app.screen.ScreenViewFragment
import app.screen.BaseScreenFragment.ViewIdProperty
import app.sidebar.SidebarViewList
import app.sidebaritem.SelectedItemDrawable
import app.util.ViewInflater
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import app.util.setClickListener
import app.game3.GameScreenHost
import com.fenbeza.zalnovio.main.sidebar.views.BottomBoxView
import com.fenbeza.zalnovio.main.sidebar.views.ItemsContainer
import com.fenbeza.zalnovio.main.sidebar.views.PlayerGameSidebarView
import ui.screen.ScreenInfo

/**
 * Subclasses can override getScreenLayoutRes to pick a different item layout for each screen.
 */
abstract class SidebarScreen : ScreenViewFragment(LayoutIds.sidebar) {
    /**
     * Assigned only in onViewCreated, so calling getContainer earlier throws because the property
     * is lateinit.
     */
    protected lateinit var tabsContainerView: SidebarViewList
    
    override fun getContainer(): SidebarViewList =
        tabsContainerView

    /**
     * The cast fails at attach time if the navigator is not a GameScreenHost.
     */
    private lateinit var screenSwitcher: GameScreenHost

    /**
     * Item height in pixels, set in onAttach. It stays 0 until then, and onGameNeedToShow uses it
     * to turn an item index into a vertical offset.
     */
    private var itemHeight = 0
    /**
     * Either the container's last item or the view returned by bottomBox.showContent, depending on
     * the last selection change.
     */
    lateinit var bottomView: View
        private set
    
    private val bottomBox: BottomBoxView by ViewIdProperty(ViewIds.bottomBox)
    private val itemsScroll: ScrollView by ViewIdProperty(ViewIds.itemsScroll)
    
    private val hierarchyListener = HierarchyListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        itemHeight = ContextExtensionsKt.wrapResources(context.resources).getDimensionPixelSize(DimenIds.itemHeight)

        screenSwitcher = context.getServiceLocator().getScreenNavigator() as GameScreenHost
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These calls undo the attachTabView in onStart and the register in onViewCreated.
        screenSwitcher.detachTabView()
        screenSwitcher.getPortalSettings().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        screenSwitcher.attachTabView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.background = GradientOverlayDrawable(view.context, Overlay.DARK_FOREGROUND)
        
        val portalView = view.requireViewById<View>(ViewIds.portalItem)
        val container = view.findViewById<View>(ViewIds.itemsContainer) as ItemsContainer
        
        // The portal is tagged with the center screen info, so the tag lookups in
        // onSelectionChanged and onItemClick also work for the portal item.
        tags.setScreenInfo(portalView, ScreenInfo.center())
        portalView.setClickListener(::onItemClick)
        portalView.background = buildTabBackground()
        
        // The first screen is represented by the portal item, the container holds the rest
        container.setTabs(screenSwitcher.drop(1)) { parent, screen ->
            createView(parent as ViewGroup, screen as ScreenInfo)
        }

        // Host tab i maps to container child i - 1 because tab 0 is the portal. For example, if
        // tab 3 is inactive, container child 2 is hidden.
        for (i in 1 until screenSwitcher.tabCount) {
            if (!screenSwitcher.tabs.getTab(i).isActive) {
                container.getTabViewAt(i - 1).visibility = View.GONE
            }
        }
        
        container.setOnHierarchyChangeListener(hierarchyListener)
        
        tabsContainerView = SidebarViewList(portalView, container)
        
        // Here `container` resolves through getContainer to tabsContainerView, so this line must
        // come after the assignment above.
        bottomView = this.container.lastItem
        // The box's translation offset becomes the scroll view's bottom margin, so the box does
        // not cover the last items.
        bottomBox.setOnUpdateTranslation { offset ->
            val params = itemsScroll.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = offset.toInt()
            itemsScroll.layoutParams = params
        }
        
        screenSwitcher.getPortalSettings().register(this)
    }

    /**
     * Items created through this entry point are inflated into the wrapped items container, not
     * the portal.
     */
    override fun createView(screen: ScreenInfo): View {
        return createView(container.itemsContainer, screen)
    }

    /**
     * resolveLabelRes yields 0 for non-game screens. If a game with a different label is selected,
     * the last item is hidden and the box shows that label. Moving from a game to a non-game
     * screen restores the last item once the box has hidden. If both ids are equal, or both are 0,
     * nothing changes.
     */
    override fun onSelectionChanged(oldView: View, newView: View) {
        val oldId = resolveLabelRes(tags.getScreenInfo(oldView))
        val newId = resolveLabelRes(tags.getScreenInfo(newView))

        when {
            newId != 0 && newId != oldId -> {
                container.hideLastItem()
                bottomView = bottomBox.showContent(newId)
            }
            newId == 0 && oldId != 0 -> {
                bottomView = container.lastItem
                bottomBox.hideContent {
                    container.showLastItem()
                }
            }
        }
    }
    
    private fun createView(container: ViewGroup, screen: ScreenInfo): View {
        return ViewInflater.inflate(container, getScreenLayoutRes(screen)).let { item ->
            tags.setScreenInfo(item, screen)
            item.background = buildRippleBackground()
            item.setClickListener(::onItemClick)
            // Items for screens the host cannot close are inflated with visibility GONE.
            item.visibility = when {
                screenSwitcher.isScreenClosable(screen) -> View.VISIBLE 
                else -> View.GONE
            }
            item
        }
    }

    /**
     * Returns the bottom-box layout for a game screen's kind, and 0 for null or any other screen.
     */
    private fun resolveLabelRes(screen: ScreenInfo?): Int {
        return when (screen) {
            is GameScreenInfo -> when (screen.kind()) {
                GameScreenInfo.Kind.Pending -> LayoutIds.bottomBoxPending
                GameScreenInfo.Kind.Active -> LayoutIds.bottomBoxActive
                is GameScreenInfo.Kind.Finished -> LayoutIds.bottomBoxFinished
            }
            else -> 0
        }
    }

    /**
     * StateListDrawable uses the first matching state, so order matters. Selected and pressed
     * shows the pressed color with the arrow, selected alone shows the tab color with the arrow,
     * pressed alone shows the pressed color, and all other states show the plain tab color.
     */
    private fun buildTabBackground(): Drawable {
        val context = requireContext()
        val selColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tabBackground)
        val pressedColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tabBackgroundPressed)
        val iconColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.arrow)

        val selDrawable: Drawable = ColorDrawable(selColor)
        val pressedDrawable: Drawable = ColorDrawable(pressedColor)

        // Each layer gets its own arrow instance instead of sharing one.
        val pressedIcon: Drawable = TriangleArrowDrawable(iconColor)
        val selIcon: Drawable = TriangleArrowDrawable(iconColor)

        val pressedState = LayerDrawable(arrayOf(pressedDrawable, pressedIcon))
        val selState = LayerDrawable(arrayOf(selDrawable, selIcon))

        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected, android.R.attr.state_pressed), pressedState)
            addState(intArrayOf(android.R.attr.state_selected), selState)
            addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            addState(StateSet.WILD_CARD, selDrawable)
        }
    }

    /**
     * The ripple is masked by opaque white. Its content is transparent except in the selected
     * state.
     */
    private fun buildRippleBackground(): Drawable {
        val context = requireContext()
        val color = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.ripple)
        val drawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), SelectedItemDrawable(context))
            addState(StateSet.WILD_CARD, ColorDrawable(Color.TRANSPARENT))
        }
        return RippleDrawable(ColorStateList.valueOf(color), drawable, ColorDrawable(Color.WHITE))
    }

    /**
     * Empty and right screens map to the empty item, and game screens map by compactness. Any
     * other screen throws IllegalStateException carrying its string form.
     */
    open fun getScreenLayoutRes(screen: ScreenInfo): Int {
        return when (screen) {
            // The options screen (opened by its route) has no item of its own.
            ScreenInfo.empty(), ScreenInfo.right() -> LayoutIds.emptyItem
            is GameScreenInfo -> when {
                screen.isCompact() -> LayoutIds.compactGameItem
                else -> LayoutIds.gameItem
            }
            else -> error(screen.toString())
        }
    }

    /**
     * A tap on a tab item hands the item's screen to the tab listener.
     */
    private fun onItemClick(view: View) {
        onViewAttached(view)
    }

    /**
     * Finds the game's item by tag and returns the index of the first match, or -1 if there is
     * none.
     */
    fun onGameNeedToShow(id: Long) {
        val index = container.indexOfFirst { view ->
            val screen = tags.getScreenInfo(view)
            screen is GameScreenInfo && screen.gameId() == id
        }

        if (index != -1) {
            // Assumes each item before this one is exactly itemHeight tall.
            val top = index * itemHeight
            // Scrolls to the top only if the item's middle is above the visible top. For example,
            // with itemHeight 100 and index 2, top is 200: a scrollY of 260 exceeds 250 and
            // scrolls back, but 240 does not.
            if (itemsScroll.scrollY > top + itemHeight / 2) {
                itemsScroll.smoothScrollTo(0, 0)
            }
        }
    }
    
    /**
     * One instance is kept in hierarchyListener and set on the items container.
     */
    private inner class HierarchyListener : ViewGroup.OnHierarchyChangeListener {
        /**
         * A newly added non-compact game item asks to be shown. PlayerGameSidebarView children
         * also get a callback so they can request this later.
         */
        override fun onChildViewAdded(parent: View, child: View) {
            (tags.getScreenInfo(child) as? GameScreenInfo)?.takeIf { !it.isCompact() }?.let {
                onGameNeedToShow(it.gameId())
            }
            (child as? PlayerGameSidebarView)?.onNeedToShow = ::onGameNeedToShow
        }

        /**
         * Removing a child needs no handling.
         */
        override fun onChildViewRemoved(parent: View, child: View) = Unit
    }
}
