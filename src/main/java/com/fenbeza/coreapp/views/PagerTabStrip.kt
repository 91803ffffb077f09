/*
 * Shows one tab per page of a ViewPager2 in a horizontally scrolling strip, with a coloured
 * indicator bar that slides between tabs. setViewPager must be called first: it stores the pager,
 * registers PageChangeHandler and calls rebuildTabs. rebuildTabs waits for layout, builds a text
 * or icon view for each adapter item and adds them to a FlexboxLayout. As the pager scrolls, the
 * handler updates selectedPosition and positionOffset, which onDraw uses to blend the indicator
 * between two tabs. On a page change the handler refocuses the tab and, when tabs wrap, animates
 * the strip so that tab is centred, while tapping a tab reports its position through onTabClick
 * and moves the pager.
 */
package com.fenbeza.coreapp.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.core.view.doOnLayout
import androidx.viewpager2.widget.ViewPager2
import app.bridge.StyleableIds
import app.bridge.getServiceLocator
import app.ui.state.FontStyle
import app.ui.state.FontWeight
import app.util.DimensionKt
import com.google.android.flexbox.FlexboxLayout
import com.fenbeza.views.PageScroller
import com.fenbeza.views.ViewUtils
import java.util.Locale

class PagerTabStrip(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {
    private lateinit var pager: ViewPager2
    private val tabContainer: FlexboxLayout
    private var tabCount = 0
    private var selectedPosition = 0
    /**
     * Fraction of the way from selectedPosition to the next page, as reported by ViewPager2;
     * onDraw blends the indicator between the two tabs by it.
     */
    private var positionOffset = 0f
    /**
     * Scroll X reached by the last animation that ran to its end; a cancelled animation leaves it
     * unchanged, so the same target can be animated again.
     */
    private var scrollTarget = 0
    /**
     * Set in setViewPager together with pager; both are lateinit, so any path that reads them
     * needs setViewPager to have run first.
     */
    private lateinit var pageScroller: PageScroller

    fun interface TabTitleSource {
        fun getTabTitle(position: Int): String
    }

    private inner class PageChangeHandler : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // The change is detected before selectedPosition is overwritten; focus and auto-scroll
            // run only on a change, while invalidate runs on every scroll frame so the indicator
            // tracks the swipe.
            val positionChanged = selectedPosition != position
            selectedPosition = position
            this@PagerTabStrip.positionOffset = positionOffset
            if (positionChanged) {
                updateFocusedTab()
            }
            invalidate()
            if (positionChanged) {
                animateScrollToTab(selectedPosition, this@PagerTabStrip.positionOffset.toInt())
            }
        }
    }

    var onTabClick: ((Int) -> Unit)? = null
    private var scrollAnimator: Animator? = null
    private val pageChangeListener = PageChangeHandler()
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var allCaps = true
    private var tabHeight = 52
    private var textColor = Color.rgb(102, 102, 102)
    private var tabPadding = 0
    private var indicatorHeight = 0
    private var textSize = 0f
    private val tabBackgroundRes: Int
    private val boldTabs: Boolean
    private var wrapTabs = false
    private var weightedTabs = false
    private var iconSize = 0

    init {
        setWillNotDraw(false)
        isHorizontalScrollBarEnabled = false
        tabPadding = DimensionKt.dpToPxInt(12)
        indicatorHeight = DimensionKt.dpToPxInt(12)
        textSize = DimensionKt.dpToPxFloat(12)

        // tabAttrs is read by index in its array order, 0 for textSize and 1 for textColor, each
        // falling back to the defaults set just above.
        val defaultAttrs = context.obtainStyledAttributes(attrs, tabAttrs)
        textSize = defaultAttrs.getDimensionPixelSize(0, textSize.toInt()).toFloat()
        textColor = defaultAttrs.getColor(1, textColor)
        defaultAttrs.recycle()
        val customAttrs = context.obtainStyledAttributes(attrs, StyleableIds.PagerTabStrip)
        val indicatorColor = customAttrs.getColor(StyleableIds.PagerTabStrip_indicatorColor, Color.BLACK)
        indicatorHeight = customAttrs.getDimensionPixelSize(StyleableIds.PagerTabStrip_indicatorHeight, indicatorHeight)
        val indicatorGravity: Int = customAttrs.getInteger(StyleableIds.PagerTabStrip_indicatorGravity, 0)
        tabBackgroundRes = customAttrs.getResourceId(StyleableIds.PagerTabStrip_tabBackground, -1)
        allCaps = customAttrs.getBoolean(StyleableIds.PagerTabStrip_allCaps, allCaps)
        boldTabs = customAttrs.getBoolean(StyleableIds.PagerTabStrip_boldTabs, false)
        tabHeight = customAttrs.getDimensionPixelSize(StyleableIds.PagerTabStrip_tabHeight, tabHeight)
        tabPadding = customAttrs.getDimensionPixelSize(StyleableIds.PagerTabStrip_tabPadding, tabPadding)
        wrapTabs = customAttrs.getBoolean(StyleableIds.PagerTabStrip_wrapTabs, false)
        weightedTabs = customAttrs.getBoolean(StyleableIds.PagerTabStrip_weightedTabs, false)
        // Icons default to the text size already resolved from the attributes, so this read must
        // stay after the textSize one.
        iconSize = customAttrs.getDimensionPixelSize(StyleableIds.PagerTabStrip_iconSize, textSize.toInt())
        customAttrs.recycle()

        indicatorPaint.setColor(indicatorColor)
        tabContainer = FlexboxLayout(context)

        if (wrapTabs) {
            tabContainer.setJustifyContent(1)
        }

        val tabParams = FrameLayout.LayoutParams(-2, -1)
        // The container leaves room for the indicator: gravity 0 reserves indicatorHeight at the
        // top, any other value at the bottom; onDraw reads this margin back to choose where to
        // draw.
        tabParams.topMargin = if (indicatorGravity == 0) indicatorHeight else 0
        tabParams.bottomMargin = if (indicatorGravity != 0) indicatorHeight else 0
        tabParams.gravity = 48
        tabContainer.layoutParams = tabParams
        // Stretches the container to at least the scroll view's width, so flex-grown tabs can fill
        // the whole strip.
        isFillViewport = true
        addView(tabContainer)
    }

    private fun notifyTabSelected(position: Int) {
        onTabClick?.invoke(position)
        pageScroller.scrollTo(position)
    }

    private fun animateScrollToTab(position: Int, positionOffset: Int) {
        // Only wrapped tabs keep their natural width and can overflow the strip, so scrolling is
        // skipped otherwise and when there are no tabs.
        if (tabCount == 0 || !wrapTabs) {
            return
        }

        val tabView = tabContainer.getChildAt(position)
        // Centres the tab in the strip, e.g. tab left 300 and width 100, container 1000, strip
        // 400: 300 + 50 - 500 + 300 = 150, putting the tab's centre at 350 - 150 = 200, half the
        // strip.
        val desiredScrollX = tabView.left + tabView.width / 2 - (tabContainer.width / 2) + (tabContainer.width - width) / 2 + positionOffset
        // No new animation when the target equals the last completed one; a running animation is
        // cancelled so two never fight over scrollX.
        if (desiredScrollX != scrollTarget) {
            val startScrollX = scrollX
            scrollAnimator?.cancel()

            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator.duration = 300L
            animator.addUpdateListener { updateAnimatedScroll(startScrollX, desiredScrollX, it) }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    scrollTarget = desiredScrollX
                }

                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) = Unit
            })
            animator.start()
            scrollAnimator = animator
        }
    }

    private fun updateAnimatedScroll(startScrollX: Int, desiredScrollX: Int, animator: ValueAnimator) {
        // Linear blend from the captured start, e.g. start 0, target 150, fraction 0.5 scrolls to
        // 75.
        scrollTo((startScrollX + (desiredScrollX - startScrollX) * animator.animatedFraction).toInt(), 0)
    }

    private fun updateFocusedTab() {
        // Clears every tab, then focuses one, clamping selectedPosition to the last child so a
        // stale position never indexes past the end; an empty container focuses nothing.
        for (i in 0 until tabContainer.childCount) {
            (tabContainer.getChildAt(i) as AbstractPaddedView).setFocused(false)
        }
        if (tabContainer.childCount > 0) {
            val maxIndex = tabContainer.childCount - 1
            val focusedPosition = if (selectedPosition <= maxIndex) selectedPosition else maxIndex
            (tabContainer.getChildAt(focusedPosition) as AbstractPaddedView).setFocused(true)
        }
    }

    /**
     * The click listener captures position, so the tab keeps reporting the index it was added at
     * until the next rebuild.
     */
    private fun addTabView(position: Int, tabView: AbstractPaddedView, tabWidthTotal: Int) {
        tabView.isFocusable = true
        tabView.setOnClickListener { notifyTabSelected(position) }
        tabContainer.addView(tabView, position)
        val lp = tabView.layoutParams as FlexboxLayout.LayoutParams

        if (wrapTabs) {
            lp.width = -2
        } else {
            lp.width = 0
            // Weighted tabs grow in proportion to their minimum width, e.g. 60 of a 200 total
            // gives 0.3; otherwise all tabs grow equally.
            lp.setFlexGrow(if (weightedTabs) tabView.minWidth.toFloat() / tabWidthTotal else 1.0f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skipped in the layout editor and before any tabs exist, since the lookups below need a
        // child at selectedPosition.
        if (!isInEditMode && tabCount != 0) {
            val viewHeight: Int = height
            val underlineParams = tabContainer.layoutParams as FrameLayout.LayoutParams
            val topMargin: Int = underlineParams.topMargin
            var indicatorStart: Float = tabContainer.getChildAt(selectedPosition).left.toFloat()
            var indicatorEnd: Float = tabContainer.getChildAt(selectedPosition).right.toFloat()
            // Blends only when a next tab exists, e.g. offset 0.25 between [0, 100] and [100, 250]
            // gives start 25 and end 137.5.
            if (positionOffset > 0.0f && selectedPosition < tabCount - 1) {
                val nextTab: View = tabContainer.getChildAt(selectedPosition + 1)
                indicatorStart = positionOffset * nextTab.left + (1.0f - positionOffset) * indicatorStart
                indicatorEnd = positionOffset * nextTab.right + (1.0f - positionOffset) * indicatorEnd
            }
            // A top margin of 0 means the space was reserved at the bottom in init, so the bar
            // sits on the bottom edge; otherwise it fills the top indicatorHeight pixels.
            if (topMargin == 0) {
                canvas.drawRect(indicatorStart, (viewHeight - indicatorHeight).toFloat(), indicatorEnd, viewHeight.toFloat(), indicatorPaint)
            } else {
                canvas.drawRect(indicatorStart, 0f, indicatorEnd, indicatorHeight.toFloat(), indicatorPaint)
            }
        }
    }

    private fun buildIconTab(alpha: Int, iconRes: Int): AbstractPaddedView {
        // A null drawable from the helper makes !! throw a NullPointerException; iconSize sets the
        // drawable's height.
        val iconDrawable: Drawable = ViewUtils.loadDrawableScaledToHeight(context, iconRes, iconSize)!!
        // The view gets a lambda, so each call reads the strip's current wrapTabs, which
        // rebuildTabs may clear after the tab is built.
        val overlayView = ImageOverlayView(context, iconDrawable) { wrapTabs }
        overlayView.setAlpha(alpha)
        if (tabBackgroundRes != -1) {
            overlayView.setBackgroundResource(tabBackgroundRes)
        }
        if (wrapTabs) {
            // Only wrapping tabs get padding; flex-grown tabs take their width from the container.
            overlayView.padding = tabPadding
        }
        return overlayView
    }

    private fun buildTextTab(textColor: Int, alpha: Int, title: CharSequence, typeface: Typeface?): AbstractPaddedView {
        val textView = TextOverlayView(context) { wrapTabs }
        textView.textSize = textSize
        textView.textColor = textColor
        textView.typeface = typeface
        textView.setAlpha(alpha)

        // Upper-casing follows the device's default locale.
        textView.text = (if (allCaps) title.toString().uppercase(Locale.getDefault()) else title.toString())
        if (tabBackgroundRes != -1) {
            textView.setBackgroundResource(tabBackgroundRes)
        }
        if (wrapTabs) {
            textView.padding = tabPadding
        }
        return textView
    }

    public override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        selectedPosition = savedState.selectedPosition
        // Needs setViewPager to have run, as pager is lateinit; moves the pager to the restored
        // page and refocuses the matching tab.
        pager.setCurrentItem(selectedPosition)
        updateFocusedTab()
    }

    public override fun onSaveInstanceState(): Parcelable {
        // The selected position is added to the view's own saved state so it survives recreation.
        val savedState = SavedState(super.onSaveInstanceState()!!)
        savedState.selectedPosition = selectedPosition
        return savedState
    }

    fun setViewPager(pager: ViewPager2) {
        // Fails with IllegalArgumentException when the pager has no adapter, since rebuildTabs
        // reads one.
        requireNotNull(pager.adapter)
        this.pager = pager
        pageScroller = PageScroller(pager)
        pager.registerOnPageChangeCallback(pageChangeListener)
        rebuildTabs()
    }

    fun rebuildTabs() {
        // Deferred until the strip has been laid out, because the wrap decision below compares the
        // tabs' summed minimum widths with width.
        doOnLayout {
            tabContainer.removeAllViews()
            val adapter = pager.adapter!!
            val tabSource: TabSource = adapter as? TabSource ?: PlaceholderTabSource()
            // One typeface is resolved for all tabs, bold or normal per the boldTabs attribute.
            val typeface = context.getServiceLocator().fontProvider
                .getTypeface(FontWeight.REGULAR, if (boldTabs) FontStyle.BOLD else FontStyle.NORMAL)
            val tabs = ArrayList<AbstractPaddedView>()
            for (position in 0 until adapter.itemCount) {
                tabs.add(
                    if (tabSource.isIconTab(position)) {
                        buildTextTab(textColor, 130, (adapter as TabTitleSource).getTabTitle(position), typeface)
                    } else {
                        buildIconTab(170, tabSource.getIconRes(position))
                    }
                )
            }
            // All tabs are built before any are added so their summed minimum widths are known
            // before flex weights are set.
            val tabWidthTotal = tabs.sumOf { it.minWidth }
            // Weighted tabs that fit the view stop wrapping; otherwise the weighting is dropped
            if (weightedTabs && wrapTabs && tabWidthTotal < width) {
                // Both flags change for good, so later rebuilds keep them cleared; e.g. minimum
                // widths summing to 300 in a 400 px strip give non-wrapping weighted tabs, while
                // 500 keeps wrapping and drops weighting.
                wrapTabs = false
                tabContainer.setJustifyContent(0)
            } else {
                weightedTabs = false
            }
            tabs.forEachIndexed { position, tabView -> addTabView(position, tabView, tabWidthTotal) }
            // tabCount is set only after the children exist, so onDraw never indexes a missing
            // tab.
            tabCount = adapter.itemCount
            if (selectedPosition >= tabCount) {
                selectedPosition = tabCount - 1
            }
            selectedPosition = pager.currentItem
            // Centres (when wrapping) and focuses the current tab; postInvalidate then redraws the
            // indicator at its new place.
            animateScrollToTab(selectedPosition, 0)
            updateFocusedTab()
            postInvalidate()
        }
    }

    interface TabSource {
        fun isIconTab(position: Int): Boolean
        fun getIconRes(position: Int): Int
    }

    /**
     * Adds selectedPosition after the parent's fields; the Parcel constructor must read it in the
     * same order writeToParcel writes it.
     */
    class SavedState : BaseSavedState {
        var selectedPosition = 0

        constructor(superState: Parcelable) : super(superState)

        private constructor(source: Parcel) : super(source) {
            selectedPosition = source.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(selectedPosition)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls<SavedState?>(size)
                }
            }
        }
    }

    private class PlaceholderTabSource : TabSource {
        override fun isIconTab(position: Int): Boolean {
            return true
        }

        override fun getIconRes(position: Int): Int {
            throw IllegalStateException()
        }
    }

    companion object {
        private val tabAttrs = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.gravity
        )
    }
}
