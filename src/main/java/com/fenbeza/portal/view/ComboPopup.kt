/*
 * A dropdown list popup for a TextView combobox. showSelected lays a full-screen touch-catching
 * view over the combobox's root view, then sizes the window from the item count and the screen
 * space. It positions the window from the anchor's global rect and animates the card's elevation,
 * its height and, when placed above, its top padding. computeContentHeight sets placementFlags,
 * which computeYOffset, animateOpen and adapter.moveItem then read, so it must run before them.
 * dismiss removes the overlay and closes the window.
 */
package com.fenbeza.portal.view

import android.animation.AnimatorSet
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import bridge.LayoutIds
import app.bridge.ViewIds
import kotlin.concurrent.thread
import ui.AnimInterpolator
import app.util.ValueAnimatorBuilder
import app.util.DimensionKt

/**
 * PopupWindow that displays a list of items anchored to a TextView combobox.
 * Shows a touch-catching overlay behind, with animated expansion upward/downward.
 */
internal class ComboPopup(
    private val combobox: TextView,
    private val adapter: ToggleItemAdapter,
    private val onItemSelected: (Int) -> Unit
) : PopupWindow(combobox.context) {

    private val content: FrameLayout = LayoutInflater.from(combobox.context)
        .inflate(LayoutIds.comboPopup, null) as FrameLayout
    private val card: CardView = content.findViewById(ViewIds.comboCard)
    private val listView: ListView = content.findViewById<ListView>(ViewIds.comboList)
        .also { it.adapter = adapter }

    private val anchorRect = Rect()
    /**
     * Horizontal inset of the card inside the window, one and a half times elevationPx; for
     * example, 24 gives 12 + 24 = 36.
     */
    private val sideMargin = elevationPx / 2 + elevationPx
    /**
     * Same value as sideMargin, used above and below the card in every height and offset
     * calculation.
     */
    private val verticalMargin = elevationPx.let { (it + it / 2) }

    /**
     * Set only in attachBackground, so dismiss relies on showSelected having run first.
     */
    private lateinit var backgroundRoot: ViewGroup
    private lateinit var backgroundView: View

    /**
     * Bits from AnimFlags chosen by computeContentHeight for the current showing.
     */
    private var placementFlags = 0
    private var baseTopPadding = 0

    /**
     * The setter treats its value as a multiple of elevationPx, while the getter returns the
     * card's pixel elevation.
     */
    private var cardElevation: Float
        get() = card.cardElevation
        set(v) { card.cardElevation = v * elevationPx.toFloat() }

    /**
     * Reading gives the final card height, the window height minus both vertical margins. Writing
     * resizes the card, and once the animated value reaches that final height the scrollbar that
     * animateOpen hid is shown again.
     */
    private var cardHeight: Float
        get() = height - verticalMargin * 2f
        set(v) {
            card.layoutParams.height = v.toInt()
            card.requestLayout()
            if (v == cardHeight) listView.isVerticalScrollBarEnabled = true
        }

    /**
     * Offset of the content's top padding from baseTopPadding, captured in animateOpen before any
     * change.
     */
    private var cardTop: Float
        get() = (content.paddingTop - baseTopPadding).toFloat()
        set(v) { content.setPadding(content.paddingLeft, baseTopPadding + v.toInt(), content.paddingRight, content.paddingBottom) }

    /**
     * Removes the default background and window animation so only animateOpen's animation runs.
     */
    init {
        setBackgroundDrawable(null)
        animationStyle = 0
        adapter.itemClickListener = ::onItemClicked
        val params = card.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(sideMargin, verticalMargin, sideMargin, verticalMargin)
        contentView = content
    }

    /**
     * Window height that would exactly wrap the closed combobox plus its margins.
     */
    private val collapsedHeight: Int
        get() = combobox.height + verticalMargin * 2

    private fun attachBackground() {
        backgroundRoot = combobox.rootView as ViewGroup
        backgroundView = View(combobox.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        backgroundView.isClickable = true
        backgroundView.setOnTouchListener(::onBackgroundTouch)
        backgroundRoot.addView(backgroundView)
    }

    private fun onBackgroundTouch(view: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN dismisses, but every event returns true so nothing beneath the overlay
        // receives touches while it is attached.
        if (event.action == MotionEvent.ACTION_DOWN) dismiss()
        return true
    }

    private fun animateOpen() {
        listView.isVerticalScrollBarEnabled = false
        baseTopPadding = content.paddingTop

        val animElevation = ValueAnimatorBuilder().setAutoReverse(false).build(::cardElevation.setter)
        val animHeight = ValueAnimatorBuilder().setAutoReverse(false).setType(ValueAnimatorBuilder.AnimatedValueType.INT)
            .setFrom(combobox.height).setTo(cardHeight).build(::cardHeight.setter)

        val animSet = AnimatorSet()
        // When placed above, top padding shrinks from height - collapsedHeight to 0 while the card
        // grows, so the card extends upward. For example, height 400, combobox 48 and margin 36
        // give a start of 400 - 120 = 280.
        if (placementFlags and AnimFlags.PLACE_ABOVE != 0) {
            val animTop = ValueAnimatorBuilder().setFrom(height - collapsedHeight).setTo(0f)
                .setAutoReverse(false).build(::cardTop.setter)
            animSet.playTogether(animElevation, animHeight, animTop)
        } else {
            animSet.playTogether(animElevation, animHeight)
        }
        animSet.interpolator = AnimInterpolator()
        animSet.start()
    }

    /**
     * Example with h 48, five items and margin 36: fullHeight is 312. With an anchor top of 200 on
     * a 1920 screen, topMargin is 164 and 312 <= 1756, so the list goes below. If it fits neither
     * below nor above, the list scrolls on the side where the anchor center lies.
     */
    private fun computeContentHeight(): Int {
        combobox.getGlobalVisibleRect(anchorRect)
        val h = combobox.height
        val collapsedBottom = anchorRect.top + h + verticalMargin
        val anchorCenter = anchorRect.top + h / 2
        val fullHeight = adapter.count * h + verticalMargin * 2
        // The display height in the current orientation is used as the height limit.
        val screenHeight = combobox.resources.displayMetrics.heightPixels
        val topMargin = anchorRect.top - verticalMargin

        return when {
            fullHeight <= screenHeight - topMargin -> {
                placementFlags = AnimFlags.PLACE_BELOW or AnimFlags.RELOCATE_LAYOUT
                fullHeight - 2
            }
            fullHeight <= collapsedBottom -> {
                placementFlags = AnimFlags.PLACE_ABOVE or AnimFlags.RELOCATE_LAYOUT
                fullHeight - 3
            }
            else -> {
                placementFlags = AnimFlags.LAYER_DOWNWARD
                if (anchorCenter <= screenHeight / 2 + h / 2) {
                    placementFlags = placementFlags or AnimFlags.PLACE_BELOW
                    screenHeight - topMargin
                } else {
                    placementFlags = placementFlags or AnimFlags.PLACE_ABOVE
                    collapsedBottom
                }
            }
        }
    }

    /**
     * Offsets are added to the anchor's bottom in showAnchored. Below gives y = top - margin.
     * Relocated above gives a bottom edge at top + h + margin, since the window height is
     * fullHeight - 3. Layered above gives y = 0 with the window height equal to collapsedBottom.
     */
    private fun computeYOffset(): Int {
        combobox.getGlobalVisibleRect(anchorRect)
        val h = combobox.height
        var offset = 0
        val fullHeight = adapter.count * h + verticalMargin * 2
        when {
            placementFlags and AnimFlags.PLACE_BELOW != 0 -> {
                offset -= h
                offset -= verticalMargin
            }
            else -> if (placementFlags and AnimFlags.PLACE_ABOVE != 0 && placementFlags and AnimFlags.RELOCATE_LAYOUT != 0) {
                offset += verticalMargin
                offset -= fullHeight
                offset += 3
            } else if (placementFlags and AnimFlags.PLACE_ABOVE != 0 && placementFlags and AnimFlags.LAYER_DOWNWARD != 0) {
                offset -= h
                offset -= anchorRect.top
            }
        }
        return offset
    }

    private fun computeWidth(): Int {
        val itemWidth = combobox.width + sideMargin * 2 + 0
        combobox.getGlobalVisibleRect(anchorRect)
        // Space from the window's left edge, anchor left minus sideMargin, to the right of the
        // screen; the width is clamped to it.
        val screenWidth = combobox.resources.displayMetrics.widthPixels - anchorRect.left + sideMargin
        return if (screenWidth < itemWidth) screenWidth else itemWidth
    }

    private fun onItemClicked(index: Int) {
        onItemSelected(index)
        dismiss()
    }

    private fun showAnchored() {
        combobox.getGlobalVisibleRect(anchorRect)
        // Shifted left by sideMargin so the card lines up with the combobox.
        val x = anchorRect.left - sideMargin - 0
        val y = anchorRect.top + combobox.height + computeYOffset()
        showAtLocation(combobox, Gravity.NO_GRAVITY, x, y)
    }

    override fun dismiss() {
        // The overlay is removed through the root view's queue, so the removeView call runs on the
        // UI thread.
        thread { backgroundRoot.post { backgroundRoot.removeView(backgroundView) } }
        super.dismiss()
    }

    /** Shows the popup anchored to the combobox and selects the list position the adapter maps [fromIndex] to. */
    fun showSelected(fromIndex: Int) {
        // Each call adds a fresh overlay view.
        attachBackground()
        val h = combobox.height
        adapter.itemHeight = h
        adapter.textSize = combobox.textSize
        width = computeWidth()
        // Must run before showAnchored, animateOpen and moveItem, because it sets placementFlags.
        height = computeContentHeight()
        showAnchored()
        animateOpen()
        // The adapter reorders items for the chosen placement and returns the new position of
        // fromIndex.
        val toIndex = adapter.moveItem(fromIndex, placementFlags)
        listView.setSelection(toIndex)
    }

    /**
     * Bit flags combined with or. RELOCATE_LAYOUT marks a list that fits whole, and LAYER_DOWNWARD
     * marks one that must scroll.
     */
    internal object AnimFlags {
        const val PLACE_ABOVE = 1
        const val PLACE_BELOW = 2
        const val RELOCATE_LAYOUT = 4
        const val LAYER_DOWNWARD = 8
    }

    companion object {
        private val elevationPx = DimensionKt.dpToPxInt(8)
    }
}
