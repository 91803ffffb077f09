/*
 * Implements a collapsible panel: a header area with a flipping arrow sits above a content area,
 * and an animation fraction supplied from outside drives the content height and the swap between
 * headers. Callers first attach views with setContent, setCollapsedHeader and optionally
 * setExpandedHeader. They then call setupSizes, which measures the heights and places the starting
 * header and content. A transition runs as expand(), which records start and end values for the
 * current direction, then setExpandAnimationFraction calls from 0 to 1, then toggle(), which flips
 * the state and detaches the content after a collapse. Header clicks are passed to the enclosing
 * ExpanderGroup and are not handled here.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import app.bridge.ViewIds

class Expander constructor(
        context: Context,
        attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Each ScrollView container holds a single child, and headerContainer's child is the header
     * currently shown.
     */
    private lateinit var headerContainer: ScrollView
    private lateinit var arrowContainer: FrameLayout
    private lateinit var contentContainer: ScrollView

    private lateinit var arrow: View
    private lateinit var headerClicker: View
    private var collapsedHeader: View? = null
    private var expandedHeader: View? = null
    /**
     * Holds the state from before a transition, so expand() and its helpers read it to choose the
     * direction; only toggle() flips it afterwards.
     */
    private var expanded: Boolean = false

    private var animating: Boolean = false

    private var content: View? = null
    /**
     * The start and end pairs below are filled by expand() and interpolated linearly by
     * setExpandAnimationFraction.
     */
    private var arrowScaleStart: Float = 0f
    private var arrowScaleEnd: Float = 0f
    private var contentStartHeight: Int = 0
    private var contentEndHeight: Int = 0
    /**
     * These stay null while both headers are the same view, which turns off the header cross-fade
     * and the header height change.
     */
    private var fadingOutHeader: View? = null
    private var fadingInHeader: View? = null

    private var headerStartHeight: Int = 0
    private var headerEndHeight: Int = 0
    private var collapsedHeaderHeight: Int = 0
    private var expandedHeaderHeight: Int = 0
    /**
     * Zero means not yet measured, in which case prepareContent measures the content itself.
     */
    private var contentMeasuredHeight: Int = 0

    private var expandAnimationFraction: Float = 1f

    override fun onFinishInflate() {
        super.onFinishInflate()
        headerContainer = findViewById(ViewIds.headerContainer)
        arrowContainer = findViewById(ViewIds.arrowContainer)
        contentContainer = findViewById<ScrollView>(ViewIds.contentContainer)
        // The arrow must be the first child of arrowContainer in the layout.
        arrow = arrowContainer.getChildAt(0)
        headerClicker = findViewById<View>(ViewIds.headerClicker).apply {
            setOnClickListener { notifyGroup() }
        }
    }

    /**
     * The [ExpanderGroup] sits three levels above this view.
     */
    private fun notifyGroup() {
        // The cast throws if the view hierarchy has a different shape.
        val group: ExpanderGroup = parent.parent.parent as ExpanderGroup
        group.notifyExpandListener(this)
    }

    private fun updateArrowScale() {
        if (expanded) {
            arrowScaleStart = -1.0f
            arrowScaleEnd = 1.0f
        } else {
            arrowScaleStart = 1.0f
            arrowScaleEnd = -1.0f
        }
    }

    private fun prepareContent() {
        if (contentMeasuredHeight == 0) {
            // Runs only if setupSizes stored no height, and it uses the click overlay's current
            // width, so the overlay must already be laid out.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(headerClicker.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(4096, View.MeasureSpec.UNSPECIFIED)
            content!!.measure(widthSpec, heightSpec)
            contentMeasuredHeight = content!!.measuredHeight
        }
        // For a measured 200 px, collapsing runs the height from 200 to 0 and expanding runs it
        // from 0 to 200.
        if (expanded) {
            // starting from measureHeight and going to 0 (if we close it)
            contentStartHeight = contentMeasuredHeight
            contentEndHeight = 0
        } else {
            // starting from 0 and going to measuredHeight (if we open it)
            contentStartHeight = 0
            contentEndHeight = contentMeasuredHeight
        }


        // добавляем контент в контейнер контента
        if (!expanded) {
            // When opening, the content is attached now so it can grow during the animation, with
            // a top margin that keeps it below the collapsed header; when closing it is already
            // attached and toggle() removes it.
            content!!.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            )
            (contentContainer.layoutParams as FrameLayout.LayoutParams).topMargin = collapsedHeaderHeight
            contentContainer.addView(content)
        }
    }

    private fun prepareHeaders() {
        // When one view serves both states there is nothing to cross-fade, so the fading fields
        // are left untouched.
        if (collapsedHeader == expandedHeader) return
        if (expanded) {
            fadingInHeader = collapsedHeader
            headerEndHeight = collapsedHeaderHeight

            fadingOutHeader = expandedHeader
            headerStartHeight = expandedHeaderHeight
        } else {
            fadingInHeader = expandedHeader
            headerEndHeight = expandedHeaderHeight

            fadingOutHeader = collapsedHeader
            headerStartHeight = collapsedHeaderHeight
        }
        // The incoming header starts invisible and is only attached once the fraction reaches 0.5.
        fadingInHeader!!.alpha = 0f
    }

    val isExpanded: Boolean get() = expanded

    fun toggle() {
        animating = false
        val wasExpanded = expanded
        expanded = !wasExpanded

        if (wasExpanded)
            // After a collapse the content, which is the container's only child, is detached so
            // that prepareContent can attach it again on the next expand.
            contentContainer.removeViewAt(0)

        // Gives the click overlay the final header height, but only when a cross-fade was
        // prepared.
        fadingInHeader?.let { header ->
            headerClicker.layoutParams.height = headerEndHeight
            // Reassigning the same params object makes the view request a layout for the new
            // height.
            headerClicker.layoutParams = headerClicker.layoutParams
        }
    }

    fun expand() {
        // Must run before the first fraction call of a transition, while expanded still holds the
        // old state.
        animating = true

        updateArrowScale()
        prepareHeaders()

        prepareContent()
    }

    fun setContent(contentView: View): Expander {
        content = contentView
        return this
    }

    fun setCollapsedHeader(headerView: View): Expander {
        collapsedHeader = headerView
        (headerView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
        return this
    }

    /**
     * Passing null makes the collapsed header serve both states.
     */
    fun setExpandedHeader(header: View?): Expander {
        return if (header == null) {
            expandedHeader = collapsedHeader
            this
        } else {
            expandedHeader = header
            (header.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
            this
        }
    }

    val island: ExpanderIsland get() {
        // The island sits two levels above this view.
        return parent.parent as ExpanderIsland
    }

    @Suppress("UNUSED")
    fun setExpandAnimationFraction(fraction: Float) {
        this.expandAnimationFraction = fraction

        // arrow
        arrow.scaleY = arrowScaleStart + (arrowScaleEnd - arrowScaleStart) * fraction

        // content
        (contentContainer.layoutParams as FrameLayout.LayoutParams).apply {
            // For a height running from 0 to 200, a fraction of 0.3 gives 60.
            height = (contentStartHeight + (contentEndHeight - contentStartHeight) * fraction).toInt()
            gravity = Gravity.TOP
        }

        fadingInHeader?.let { viewIn ->
            // first part of progress - out

            if (fraction < 0.5f)
                // The outgoing header fades over the first half, so 0.25 gives alpha 0.5 and 0.5
                // gives 0.
                fadingOutHeader!!.alpha = 1f - 2 * fraction
            else {
                // we need to display it - it is invisible yet
                if (viewIn.parent == null) {
                    // At the midpoint the single header child is replaced by the incoming header,
                    // and the parent check stops this from repeating on later frames.
                    headerContainer.removeViewAt(0)
                    headerContainer.addView(viewIn)
                }
            }
            (fraction - 0.5f)
                    .times(2)
                    .let {
                        // The incoming header fades in over the second half: 0.75 gives 0.5 and
                        // 1.0 gives 1, below 0.5 the result is negative, and only values above 1
                        // are capped.
                        viewIn.alpha = if (it > 1.0f) 1.0f else it
                    }
            // For a header running from 48 to 96, a fraction of 0.5 gives 72, which is applied to
            // the header, to the arrow column and to the content's top margin so the content stays
            // below the header.
            val h = (headerStartHeight + (headerEndHeight - headerStartHeight) * fraction).toInt()
            headerContainer.layoutParams.height = h
            arrowContainer.layoutParams.height = h
            (contentContainer.layoutParams as FrameLayout.LayoutParams).topMargin = h
        }

        // Reassigning the params makes the container request a layout with its new height and
        // margin.
        contentContainer.layoutParams = contentContainer.layoutParams
    }

    fun setExpanded(expanded: Boolean) {
        // Only stores the flag and changes no views, so it must be called before setupSizes to
        // affect the starting layout.
        this.expanded = expanded
    }

    fun setupSizes(initWidth: Int) {
        // The header width is initWidth minus the container's left padding and right margin, so
        // 400, 16 and 8 give 376.
        val atMostWidth = initWidth - headerContainer.paddingLeft
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
                atMostWidth - (headerContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin,
                View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        // A positive fixed height in the layout params is used instead of measuring.
        collapsedHeaderHeight = if (collapsedHeader!!.layoutParams.height > 0)
            collapsedHeader!!.layoutParams.height
        else {
            collapsedHeader!!.measure(widthSpec, heightSpec)
            collapsedHeader!!.measuredHeight
        }

        expandedHeaderHeight = if (expandedHeader != collapsedHeader)
            if (expandedHeader!!.layoutParams.height > 0)
                expandedHeader!!.layoutParams.height
            else {
                expandedHeader!!.measure(widthSpec, heightSpec)
                expandedHeader!!.measuredHeight
            }
        else
            collapsedHeaderHeight

        val headerHeight = if (expanded) expandedHeaderHeight else collapsedHeaderHeight
        headerContainer.layoutParams.height = headerHeight
        arrowContainer.layoutParams.height = headerHeight
        headerClicker.layoutParams.height = headerHeight

        if (content!!.layoutParams.height > 0)
            contentMeasuredHeight = content!!.layoutParams.height
        else {
            content!!.measure(
                    View.MeasureSpec.makeMeasureSpec(initWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.UNSPECIFIED)
            )
            contentMeasuredHeight = content!!.measuredHeight
            // Writing the measured height back means later calls take the fixed-height path.
            content!!.layoutParams.height = contentMeasuredHeight
        }


        (contentContainer.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.TOP
            topMargin = if (expanded) expandedHeaderHeight else collapsedHeaderHeight
            // Collapsed content gets zero height and stays detached until the first expand.
            height = if (expanded) contentMeasuredHeight else 0
        }
        contentContainer.layoutParams = contentContainer.layoutParams

        // A ScrollView accepts only one direct child, so this method should run only once per
        // instance.
        headerContainer.addView(if (expanded) expandedHeader else collapsedHeader)

        if (expanded) {
            contentContainer.addView(content)
            // A scale of -1 matches arrowScaleStart for a collapse that starts from the expanded
            // state.
            arrow.scaleY = -1.0f
        }
    }

}
