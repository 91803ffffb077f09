/*
 * Places children inside its padding by their gravity, and fills in match-parent sizes when its
 * own size is not fixed. onMeasure runs first. When width or height is not exact, it measures the
 * other children and writes the largest measured size into each match-parent child's width or
 * height, then lets FrameLayout measure with those values. onLayout then skips FrameLayout's
 * placement and calls layoutChildren, which positions each child that isn't gone from its measured
 * size, margins and gravity.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.GravityCompat

class Overlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    // Places children by their gravity; a child larger than the free space is pinned to the padded start edge.
    private fun layoutChildren(left: Int, top: Int, right: Int, bottom: Int) {
        val paddingLeft = paddingLeft
        // The bounds arrive in the parent's coordinates, so subtracting left and top gives local
        // edges; width and height below are the space inside the padding.
        val parentRight = right - left - paddingRight
        val paddingTop = paddingTop
        val parentBottom = bottom - top - paddingBottom
        val width = parentRight - paddingLeft
        val height = parentBottom - paddingTop
        val childCount = getChildCount()
        for (index in 0 until childCount) {
            val childAt = getChildAt(index)
            if (childAt.getVisibility() != GONE) {
                val layoutParams = childAt.layoutParams as FrameLayout.LayoutParams
                val measuredWidth = childAt.getMeasuredWidth()
                val measuredHeight = childAt.getMeasuredHeight()
                val totalWidth = measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
                val totalHeight = measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
                var gravity = layoutParams.gravity
                // An unset gravity (-1) is replaced with a fixed default before the bit masks
                // below are applied.
                if (gravity == -1) {
                    gravity = 8388659
                }
                // Horizontal placement reads the value resolved with layout direction 0, while
                // vertical placement reads the raw gravity; the masks 112 and 7 separate the two
                // parts.
                val absoluteGravity = GravityCompat.getAbsoluteGravity(gravity, 0)
                val verticalGravity = gravity and 112
                var childLeft: Int
                if (totalWidth > width) {
                    childLeft = paddingLeft + layoutParams.leftMargin
                } else {
                    val horizontalGravity = absoluteGravity and 7
                    // A horizontal value of 1 centers the child in the free width, and 5 aligns
                    // its right edge to the padded right edge less its right margin; any other
                    // value aligns it left. Example: width 100, paddingLeft 10, leftMargin 4,
                    // total width 40 with value 1 gives (100-40)/2+10+4 = 44.
                    childLeft = if (horizontalGravity != 1) {
                        if (horizontalGravity != 5) {
                            paddingLeft + layoutParams.leftMargin
                        } else {
                            (parentRight - measuredWidth) - layoutParams.rightMargin
                        }
                    } else {
                        (((width - totalWidth) / 2) + paddingLeft) + layoutParams.leftMargin
                    }
                    // Only a negative margin can push the result left of the padding; the child is
                    // then set as for left alignment.
                    if (childLeft < paddingLeft) {
                        childLeft = paddingLeft + layoutParams.leftMargin
                    }
                }
                var childTop: Int
                if (totalHeight > height) {
                    childTop = paddingTop + layoutParams.topMargin
                } else {
                    // Vertical values work the same way: 16 centers the child in the free height,
                    // 80 aligns it to the bottom edge less the bottom margin, and anything else
                    // aligns it to the top.
                    childTop = if (verticalGravity != 16) {
                        if (verticalGravity != 80) {
                            paddingTop + layoutParams.topMargin
                        } else {
                            (parentBottom - measuredHeight) - layoutParams.bottomMargin
                        }
                    } else {
                        (((height - totalHeight) / 2) + paddingTop) + layoutParams.topMargin
                    }
                    // Unlike the horizontal fallback, this resets to the bare top padding without
                    // the top margin.
                    if (childTop < paddingTop) {
                        childTop = paddingTop
                    }
                }
                childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop)
            }
        }
    }

    /**
     * Super is not called, so FrameLayout's own child placement never runs.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildren(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // An exact dimension is left to FrameLayout; only a wrap-content or unspecified spec
        // triggers the rewrite below.
        val widthNotExact = widthMode != MeasureSpec.EXACTLY
        val heightNotExact = heightMode != MeasureSpec.EXACTLY
        if (widthNotExact) {
            val childCount = childCount
            var hasMatchParentWidth = false
            for (index in 0 until childCount) {
                if (getChildAt(index).layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    hasMatchParentWidth = true
                }
            }
            // Example: non-match children measure 120 and 80 wide, so each match-parent child gets
            // width 120. Margins are not counted, and if every child is match-parent the maximum
            // stays 0.
            if (hasMatchParentWidth) {
                val measureCount = childCount
                var maxWidth = 0
                for (index in 0 until measureCount) {
                    val childAt = getChildAt(index)
                    if (childAt.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                        measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0)
                        maxWidth = Math.max(maxWidth, childAt.measuredWidth)
                    }
                }
                val resizeCount = childCount
                for (index in 0 until resizeCount) {
                    val child = getChildAt(index)
                    if (child.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        // This changes the child's own layout params, so on later passes the child
                        // no longer counts as match-parent and keeps this width.
                        child.layoutParams.width = maxWidth
                    }
                }
            }
        }
        if (heightNotExact) {
            val childCount = childCount
            var hasMatchParentHeight = false
            for (index in 0 until childCount) {
                if (getChildAt(index).layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    hasMatchParentHeight = true
                }
            }
            if (hasMatchParentHeight) {
                val measureCount = childCount
                var maxHeight = 0
                for (index in 0 until measureCount) {
                    val childAt = getChildAt(index)
                    if (childAt.layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                        // Measured here, because the width pass measures them only when some
                        // child matches the parent's width.
                        measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0)
                        maxHeight = Math.max(maxHeight, childAt.measuredHeight)
                    }
                }
                val resizeCount = childCount
                for (index in 0 until resizeCount) {
                    val child = getChildAt(index)
                    if (child.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        child.layoutParams.height = maxHeight
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
