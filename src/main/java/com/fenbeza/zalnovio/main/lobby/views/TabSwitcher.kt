/*
 * Builds a row of icon tabs with a sliding indicator beside a CustomTextSwitcher label.
 * Initialisation caches shared dimensions and colours, reads the label and an icon array from
 * styled attributes, inflates the tabs and text, and routes each tab click to setSelected.
 * setSelected retints the old and new tabs, moves the indicator, tells the text switcher which way
 * selection moved, records the index and notifies onSelectedIndexChanged. Sizes and colours live
 * in the companion and are loaded once for all instances.
 */
package com.fenbeza.zalnovio.main.lobby.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fenbeza.views.AnimatedProperty
import com.fenbeza.views.FlexboxLayoutCompat
import res.ColorRes
import res.DimenIds
import res.LayoutIds
import res.StyleableIds
import res.ViewIds
import app.util.ValueAnimatorBuilder
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import app.util.DrawableKt
import app.util.ResourcesKt
import app.util.ViewInflater
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class TabSwitcher(context: Context, attrs: AttributeSet?) : FlexboxLayoutCompat(context, attrs) {

    var onSelectedIndexChanged: ((Int) -> Unit)? = null
    var text: CharSequence = ""
        set(value) {
            field = value
            textSwitcher.text = value
        }

    private val textSwitcher: CustomTextSwitcher
    private val tabIndicator: View
    private val tabContainer: ViewGroup
    private var animator: ValueAnimator? = null

    /**
     * Stays -1 until the first selection; animateToIndex and setSelected treat -1 as nothing
     * selected yet.
     */
    var selectedIndex: Int = -1
        private set

    init {
        clipChildren = false
        clipToPadding = false
        // Must run before addTabIcons, which tints icons with unselectedColor.
        loadResources(context)

        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.tabSwitcher)
        val text = attributes.getString(StyleableIds.tabSwitcherText) ?: ""
        // The icons attribute must reference an array resource; each entry is loaded as a
        // drawable.
        val iconArrayId = attributes.getResourceId(StyleableIds.tabSwitcherIcons, 0)
        attributes.recycle()

        val iconTypedArray = context.resources.obtainTypedArray(iconArrayId)
        val iconCount = iconTypedArray.length()
        val icons: Array<Drawable?> = Array(iconCount) { it ->
            val id = iconTypedArray.getResourceId(it, 0)
            DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), id)
        }
        iconTypedArray.recycle()

        val tabGroup = ViewInflater.inflate(this@TabSwitcher, LayoutIds.tabSwitcherTabs)
        tabIndicator = tabGroup.findViewById<View>(ViewIds.tabIndicator)
        tabContainer = tabGroup.findViewById<ViewGroup>(ViewIds.tabContainer)
        addTabIcons(tabContainer, icons)

        textSwitcher = ViewInflater.inflate(this, LayoutIds.tabSwitcherText) as CustomTextSwitcher
        // Flex direction 1 is row-reverse
        textSwitcher.textAlign = if (flexDirection == 1) Gravity.RIGHT else Gravity.LEFT

        textSwitcher.text = text
        addView(tabGroup)
        addView(textSwitcher)

        for (index in 0 until tabContainer.childCount) {
            // Each listener captures its own tab index.
            tabContainer.getChildAt(index).setOnClickListener { setSelected(index) }
        }
    }

    /**
     * Centres the indicator within a tab: with tabWidth 48 and indicatorWidth 16, index 2 gives 96
     * + 16 = 112.
     */
    private fun offsetForIndex(index: Int): Float = index * tabWidth + (tabWidth - indicatorWidth) / 2f

    /**
     * Every tab starts in the unselected look, white at 40% alpha, which is the same look
     * setSelected restores.
     */
    private fun addTabIcons(container: ViewGroup, iconIds: Array<Drawable?>) {
        iconIds.forEach { iconId ->
            with(ViewInflater.inflate(container, LayoutIds.tabSwitcherIcon) as ImageView) {
                setImageDrawable(iconId)
                tintIcon(this, unselectedColor)
                alpha = 0.4f
                container.addView(this)
            }
        }
    }

    private fun animateToIndex(newIndex: Int) {
        // The first selection snaps into place without animating.
        if (selectedIndex == -1) {
            tabIndicator.translationX = offsetForIndex(newIndex)
            return
        }
        // Cancelling a running animation and starting from the current translationX lets a rapid
        // second click redirect the indicator from mid-flight.
        animator?.cancel()
        val startX = tabIndicator.translationX
        val endX = offsetForIndex(newIndex)
        val builder = ValueAnimatorBuilder()
        builder.setRange(startX..endX)
        builder.setInterpolator(FastOutSlowInInterpolator())
        animator = builder.animate(tabIndicator, AnimatedProperty.TRANSLATION_X)
    }

    private fun tintIcon(view: View, tint: Int) {
        (view as ImageView).setColorFilter(tint, PorterDuff.Mode.SRC_IN)
    }

    fun setAnimatedText(text: CharSequence) {
        textSwitcher.animateText(text)
    }

    fun setSelected(index: Int) {
        // On the first call selectedIndex is -1, so getChildAt returns null and no tab is reset.
        tabContainer.getChildAt(selectedIndex)?.also {
            tintIcon(it, unselectedColor)
            it.alpha = 0.4f
        }
        tabContainer.getChildAt(index)!!.also {
            tintIcon(it, selectedColor)
            it.alpha = 1f
        }
        // animateToIndex and setFeatureDirection both read the old selectedIndex, so it is updated
        // only afterwards; the listener fires even when the same tab is selected again.
        animateToIndex(index)
        if (selectedIndex != -1) {
            textSwitcher.setFeatureDirection(index < selectedIndex)
        }
        selectedIndex = index
        onSelectedIndexChanged?.invoke(index)
    }

    companion object {
        /**
         * Process-wide flag: the first instance's context supplies the sizes and colours that
         * every later TabSwitcher reuses.
         */
        private var initialized = false
        private fun loadResources(context: Context) {
            if (initialized) return
            tabWidth = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(context.resources), DimenIds.tabWidth)
            tabHeight = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(context.resources), DimenIds.tabHeight)
            indicatorHeight = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(context.resources), DimenIds.tabIndicatorHeight)
            indicatorWidth = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(context.resources), DimenIds.tabIndicatorWidth)
            unselectedColor = Color.WHITE
            selectedColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.tabSelected)
            initialized = true
        }

        private var unselectedColor: Int = 0
        private var selectedColor: Int = 0
        private var tabWidth: Int = 0
        private var tabHeight: Int = 0
        private var indicatorHeight: Int = 0
        private var indicatorWidth: Int = 0
    }
}
