/*
 * Shows one tab per page of a ViewPager in a horizontally scrolling row and draws a bar above or
 * below the current tab. setViewPager must be called first: it registers the page-change relay and
 * builds the tabs from the adapter through populateTabs, and most later steps call requirePager,
 * which throws until a pager is set. Page scroll callbacks update selectedIndex and
 * positionOffset. Those values scroll the row, mark the selected tab and let onDraw slide the bar
 * between tabs. The selected index is kept across instance-state save and restore.
 */
package com.fenbeza.portal.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import app.bridge.StringIds
import app.bridge.StyleableIds
import app.image.ImageLoadCallback
import app.markup.TypefaceProvider
import app.ui.state.FontStyle
import app.ui.state.FontWeight
import app.util.ViewInflater
import app.util.DimensionKt
import app.portal.builders.ColorResolver
import app.portal.builders.TabPagerAdapter

@SuppressLint("ResourceType")
class FlexTabLayout : HorizontalScrollView {

    private val tabPadding = 10
    private val pageListener = PageChangeRelay()
    private val tabContainer: LinearLayout
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorHeight = DimensionKt.dpToPxFloat(6)
    /**
     * Pixels subtracted from the scroll target so the current tab sits away from the left edge,
     * except for the first tab at offset 0.
     */
    private val centerOffset = 52

    private val tabBackgroundRes: Int
    private var selectedIndex = 0
    private var positionOffset = 0.0F
    /**
     * Last x passed to scrollTo, kept so updateScroll skips repeated scrolls to the same place.
     */
    private var scrollPosition = 0
    private lateinit var tabSource: TabPagerAdapter
    private var pager: ViewPager? = null
    private var tabCount = 0

    /**
     * Gravity for the indicator. Possible types are:
     *
     * 0 -- top
     * anything else -- bottom
     */
    var indicatorGravity: Int
    var fontsSource: TypefaceProvider? = null
    var imageLoader: ImageLoadCallback? = null
    var delegatePageListener: ViewPager.OnPageChangeListener? = null
    private var indicatorColor: Int = Color.rgb(102, 102, 102)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = android.R.attr.horizontalScrollViewStyle) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
        // Reads the platform attributes in styleAttrs; index 1 is textColor, so indicatorColor
        // takes the text color when one is set.
        val a = context.obtainStyledAttributes(attrs, styleAttrs)
        indicatorColor = a.getColor(1, indicatorColor)
        a.recycle()

        // Read our styles
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.FlexTabLayout)
        indicatorGravity = ta.getInteger(StyleableIds.FlexTabLayout_indicatorGravity, 0)
        // -1 means no tab background; applyTabStyles checks for it.
        tabBackgroundRes = ta.getResourceId(StyleableIds.FlexTabLayout_tabBackground, -1)
        ta.recycle()

        // The bar's color comes from the "colButton" entry resolved here, not from indicatorColor.
        indicatorPaint.color = ColorResolver.INSTANCE.resolve("colButton")

        // Baseline alignment is off so icon and text tabs are not shifted vertically to line up
        // text baselines.
        tabContainer = LinearLayout(context).also { it.isBaselineAligned = false }
        tabContainer.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        addView(tabContainer)
    }

    private fun addIconTab(position: Int, icon: String) {
        // The icon is requested at 24dp square and set whenever the loader's callback delivers it;
        // with no imageLoader the tab stays without an icon.
        val v = ToggleIconView(context, tabPadding, tabSource.tabSize, tabSource.tabGravity).also { toggle ->
            imageLoader?.onSizeResolved(true, icon, Point(DimensionKt.dpToPxInt(24), DimensionKt.dpToPxInt(24))) { _, _, drawable ->
                toggle.setIcon(drawable)
            }
        }
        addTabView(position, v)
    }

    private fun addTabView(position: Int, view: View) {
        view.apply {
            isFocusable = true
            setOnClickListener { setCurrentPage(position) }
            // If the adapter's tabPadding is above 0, each tab gets that fixed width and no
            // weight; otherwise weight 1 makes the tabs split the container width.
            layoutParams = LinearLayout.LayoutParams(
                tabSource.tabPadding,
                MATCH_PARENT,
                if (tabSource.tabPadding > 0) 0.0F else 1.0F
            )
        }

        // populateTabs adds tabs in order, so child index equals page index, which setCurrentPage,
        // updateScroll and updateSelection rely on.
        tabContainer.addView(view, position)
    }

    private fun addTextTab(position: Int, text: CharSequence) {
        val v = ViewInflater.inflate(tabContainer, StringIds.flexTextTab).also { tab ->
            with(tab as FlexTextTab) {
                setPadding(tabPadding, 0, tabPadding, 0)
                setColors(tabSource.tabSize, tabSource.tabGravity)
                setText(text.toString())
            }
        }
        addTabView(position, v)
    }

    /**
     * A click only moves the pager; the strip follows through the PageChangeRelay callbacks.
     */
    private fun setCurrentPage(index: Int) = requirePager().setCurrentItem(index)

    private fun requirePager() = pager ?: throw IllegalStateException("Pager are not initialized yet")

    /**
     * positionOffset here is in pixels. Example: tab at left 200 with offset 30 gives 230, minus
     * 52 gives scrollTo(178, 0); tab 0 with offset 0 scrolls to 0.
     */
    private fun updateScroll(position: Int, positionOffset: Int) {
        if (tabCount != 0) {
            var newScrollX = tabContainer.getChildAt(position).left + positionOffset
            if (position > 0 || positionOffset > 0) {
                newScrollX -= centerOffset
            }
            if (newScrollX != scrollPosition) {
                scrollPosition = newScrollX
                scrollTo(newScrollX, 0)
            }
        }
    }

    private fun applyTabStyles() {
        tabContainer.children.forEach { child ->
            if (tabBackgroundRes != -1) child.setBackgroundResource(tabBackgroundRes)
            (fontsSource?.takeIf { child is FlexTextTab })?.resolveTypeface(FontWeight.MEDIUM, FontStyle.NORMAL)?.also {
                ((child as FlexTextTab).setTypeface(it))
            }
        }
    }

    private fun requestChildLayouts() {
        tabContainer.children.forEach { it.requestLayout() }
    }

    private fun updateSelection() {
        tabContainer.children.forEach { it.isSelected = false }
        // getChildAt returns null for an out-of-range index, such as -1 after an empty adapter, so
        // no tab is selected then.
        tabContainer.getChildAt(selectedIndex)?.isSelected = true
    }

    /**
     * Rebuilds every tab from the adapter, replacing the previous ones.
     */
    fun populateTabs() {
        tabContainer.removeAllViews()
        tabCount = tabSource.count

        // With fixed-width tabs, the container wraps its content and is centered, and fillViewport
        // is turned off so the row is not stretched; onDraw then adds the container's left offset.
        if (tabSource.tabPadding > 0) {
            with(tabContainer.layoutParams as FrameLayout.LayoutParams) {
                width = WRAP_CONTENT
                gravity = Gravity.CENTER_HORIZONTAL
            }
            isFillViewport = false
        }

        repeat(tabCount) { i ->
            val icon = tabSource.iconAt(i)
            if (icon != null)
                addIconTab(i, icon)
            else
                addTextTab(i, tabSource.textAt(i) ?: "")
        }
        applyTabStyles()

        // Clamps a stale index; with zero tabs it becomes -1.
        if (selectedIndex >= tabCount) {
            selectedIndex = tabCount - 1
        }

        // updateScroll needs the tabs' left positions. If layout is done they are valid now;
        // otherwise the listener waits for one layout change and then removes itself so it runs
        // once.
        if (isLaidOut && !isLayoutRequested) {
            selectedIndex = requirePager().currentItem
            updateScroll(selectedIndex, 0)
            requestChildLayouts()
            updateSelection()
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    selectedIndex = requirePager().currentItem
                    updateScroll(selectedIndex, 0)
                    requestChildLayouts()
                    updateSelection()
                }
            })
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode || tabCount == 0) return

        val height = height.toFloat()
        val offX = if (!isFillViewport) tabContainer.left.toFloat() else 0.0F

        val currentTab = tabContainer.getChildAt(selectedIndex)
        var lineLeft: Float = currentTab.left + offX
        var lineRight: Float = currentTab.right + offX
        // The bar is blended toward the next tab. Example: current tab spans 0–100, next spans
        // 100–220, offset 0.25 gives 25–130.
        if (positionOffset > 0.0F && selectedIndex < tabCount - 1) {
            val nextTab = tabContainer.getChildAt(selectedIndex + 1)
            val nextTabLeft: Float = nextTab.left + offX
            val nextTabRight: Float = nextTab.right + offX
            lineLeft = positionOffset * nextTabLeft + (1.0F - positionOffset) * lineLeft
            lineRight = positionOffset * nextTabRight + (1.0F - positionOffset) * lineRight
        }
        // 0 draws at the top, any other value at the bottom.
        when (indicatorGravity) {
            0 -> canvas.drawRect(lineLeft, 0f, lineRight, indicatorHeight, indicatorPaint)
            else -> canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The cast expects the SavedState from onSaveInstanceState; requirePager throws if this
        // runs before setViewPager.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        selectedIndex = savedState.curPosition
        requirePager().currentItem = selectedIndex
        updateSelection()
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.curPosition = selectedIndex
        return savedState
    }

    fun setViewPager(pager: ViewPager) {
        // Throws when the pager has no adapter; the cast below throws if the adapter is not a
        // TabPagerAdapter.
        require(pager.adapter != null)
        // Detaches from any previous pager so it no longer drives this strip.
        this.pager?.removeOnPageChangeListener(pageListener)
        this.pager = pager
        pager.addOnPageChangeListener(pageListener)
        tabSource = (pager.adapter as TabPagerAdapter)
        populateTabs()
    }

    private inner class PageChangeRelay : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // position is the page at the left of the scroll, so the selected tab changes when
            // position does, not when onPageSelected fires.
            selectedIndex = position
            this@FlexTabLayout.positionOffset = positionOffset
            val tabWidth = tabContainer.getChildAt(position)?.width ?: 0
            // Converts the fraction to pixels. Example: a 200px tab at offset 0.5 scrolls by 100.
            updateScroll(position, (positionOffset * tabWidth).toInt())
            updateSelection()
            invalidate()

            delegatePageListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        /**
         * Only forwarded; selection is driven by onPageScrolled.
         */
        override fun onPageSelected(position: Int) {
            delegatePageListener?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            delegatePageListener?.onPageScrollStateChanged(state)
        }
    }

    /**
     * Stores the selected index on top of the scroll view's own state.
     */
    class SavedState : View.BaseSavedState {
        var curPosition = 0

        constructor(superState: Parcelable?) : super(superState)

        private constructor(inParcel: Parcel?) : super(inParcel) {
            // A null parcel restores index 0.
            curPosition = inParcel?.readInt() ?: 0
        }

        override fun toString(): String {
            return "curPosition=$curPosition"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(curPosition)
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel?): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR = SavedStateCreator()
        }
    }

    companion object {
        private val styleAttrs = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.gravity
        )
    }
}
