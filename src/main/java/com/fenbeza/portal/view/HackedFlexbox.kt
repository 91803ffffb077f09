/*
 * Flex container that tracks children whose cross-axis size is MATCH_PARENT and gives them the
 * final cross size. addView records those children in pendingViews, and onViewRemoved drops them.
 * onMeasure sets their cross-axis params before the base measure. When this view wraps its content
 * on that axis, it then measures them again at its measured cross size minus padding.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.fenbeza.views.FlexboxLayoutCompat

class HackedFlexbox : FlexboxLayoutCompat {

    // Children that match the parent on the cross axis; they are re-measured to the final cross size
    private val pendingViews = ArrayList<View>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * True for an empty list, or when every pending child has compatFlag set.
     */
    private fun isAllPendingWrap(): Boolean = pendingViews.isEmpty() || pendingViews.all { (it.layoutParams as FlexboxLayoutCompat.LayoutParams).compatFlag }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // flexDirection 0 checks height, otherwise width; -1 is MATCH_PARENT.
        if (flexDirection == 0) {
            if (child.layoutParams.height == -1) pendingViews.add(child)
        } else {
            if (child.layoutParams.width == -1) pendingViews.add(child)
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        pendingViews.remove(child)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val vertical = flexDirection == 0
        val shouldWrapChildren = (if (vertical) layoutParams.height else layoutParams.width) == WRAP_CONTENT
        // When wrapping and either some children are not pending or every pending child has
        // compatFlag set, pending children get WRAP_CONTENT (compatFlag) or 0 so they do not set
        // the size. Example: 3 children, all pending, one without the flag, takes the else branch
        // and restores MATCH_PARENT.
        if (shouldWrapChildren && (pendingViews.size < childCount || isAllPendingWrap())) {
            pendingViews.forEach { child ->
                val params = child.layoutParams as FlexboxLayoutCompat.LayoutParams
                if (vertical) child.layoutParams.height = if (params.compatFlag) WRAP_CONTENT else 0
                else child.layoutParams.width = if (params.compatFlag) WRAP_CONTENT else 0
            }
        } else {
            pendingViews.forEach { child ->
                if (vertical) child.layoutParams.height = MATCH_PARENT
                else child.layoutParams.width = MATCH_PARENT
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (shouldWrapChildren && pendingViews.isNotEmpty()) {
            val size = if (vertical) measuredHeight else measuredWidth
            val padding = if (vertical) paddingTop + paddingBottom else paddingLeft + paddingRight
            // Cross size left for children. Example: measured height 120 with padding 8 and 8
            // gives 104.
            val unspecified = size - padding
            pendingViews.forEach { child ->
                if (vertical) {
                    // The main axis stays at the size from the base measure; only the cross axis
                    // is forced.
                    val widthSpec = makeMeasureSpec(child.measuredWidth, EXACTLY)
                    val heightSpec = makeMeasureSpec(unspecified, EXACTLY)
                    child.layoutParams.height = unspecified
                    child.measure(widthSpec, heightSpec)
                } else {
                    val widthSpec = makeMeasureSpec(unspecified, EXACTLY)
                    val heightSpec = makeMeasureSpec(child.measuredHeight, EXACTLY)
                    child.layoutParams.width = unspecified
                    child.measure(widthSpec, heightSpec)
                }
            }
        }
    }
}
