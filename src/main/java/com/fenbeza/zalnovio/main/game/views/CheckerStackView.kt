/*
 * Shows a stack of CheckerView children anchored to the top or bottom edge, as a styled attribute
 * chooses. Assigning state adds, removes or rebuilds checkers to match its colour and count, then
 * repositions every child through positionChecker, which takes a pose and an edge margin from
 * computeOffset. Past maxCheckersInStack the gap turns negative, so the checkers overlap within a
 * full stack's height. getCheckerRect reuses the same offset math to give on-screen rectangles.
 */
package com.fenbeza.zalnovio.main.game.views

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import app.zalnovio.Color2
import app.zalnovio.StackState
import res.DimenIds
import res.LayoutIds
import res.StyleableIds
import app.util.ContextExtensionsKt
import app.util.ResourcesKt
import com.fenbeza.views.ViewUtils.marginParams as marginLayoutParams

abstract class CheckerStackView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class Highlight { NONE, CAN_MOVE, CAN_DROP, DROPZONE }

    protected val contentGravity: Int
    private val extraOffset: Int

    private var highlightEnabled: Boolean = false
    private val checkerWidth: Int = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.checkerWidth)
    private val checkerSpacing: Int = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.checkerSpacing)
    private val checkerHeight: Int = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.checkerHeight)

    init {
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.checkerStack)
        contentGravity = attributes.getInt(StyleableIds.checkerStackContentGravity, Gravity.TOP)
        attributes.recycle()
        extraOffset =
            if (contentGravity == Gravity.BOTTOM) ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenIds.stackBottomOffset)
            else 0
        // Bottom-anchored stacks draw later checkers underneath earlier ones
        isChildrenDrawingOrderEnabled = contentGravity == Gravity.BOTTOM
    }

    /**
     * Number of checkers that fit with normal spacing; beyond it, every checker after the first
     * tilts and the checkers squeeze together.
     */
    protected open val maxCheckersInStack = 4

    /**
     * A colour change clears all children, then the count is trimmed or grown and every checker is
     * repositioned, since crossing maxCheckersInStack changes each pose and offset. E.g. going
     * from 3 to 5 at the default limit adds two checkers and tilts indexes 1 to 4.
     */
    var state: StackState = StackState(Color2.WHITE, 0)
        set(value) {
            if (field.color != value.color) {
                removeAllViews()
            }

            // Each range bound is computed once, so the changing childCount doesn't alter how many
            // times the loop runs; a negative difference gives an empty range.
            for (i in 0 until childCount - value.count) {
                removeLastChecker()
            }
            for (i in 0 until value.count - childCount) {
                addChecker(value.color.isWhite)
            }
            children.map { it as CheckerView }.forEachIndexed { index, checker ->
                positionChecker(checker, index, value.color.isWhite)
            }
            field = value
        }

    private fun addChecker(isWhite: Boolean): CheckerView {
        val checker = createChecker()
        checker.updateFrame(isWhite)
        (checker.layoutParams as FrameLayout.LayoutParams).gravity = contentGravity or contentHorizontalGravity
        addView(checker)
        return checker
    }

    private fun createChecker(): CheckerView {
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(LayoutIds.checker, this, false) as CheckerView
    }

    private fun removeLastChecker() {
        removeView(lastChecker)
    }

    protected open val contentHorizontalGravity = Gravity.CENTER_HORIZONTAL

    /**
     * Needs at least one child; on an empty stack getChildAt yields null and the cast fails.
     */
    val lastChecker: CheckerView
        get() {
            return getChildAt(childCount - 1) as CheckerView
        }

    protected open fun positionChecker(checker: CheckerView, index: Int, isWhite: Boolean) {
        val pose =
            if (childCount <= maxCheckersInStack || index == 0) CheckerView.Pose.TOP
            else if (contentGravity == Gravity.BOTTOM) CheckerView.Pose.TOP_TILT
            else CheckerView.Pose.TOP_TILT_FLIP

        checker.updateFrame(isWhite, pose)
        val offset = computeOffset(childCount, index)

        // The offset becomes a margin from the anchored edge, so bottom stacks grow upward; other
        // gravity values leave the margins unchanged.
        when (contentGravity) {
            Gravity.TOP -> marginLayoutParams(checker).topMargin = offset
            Gravity.BOTTOM -> marginLayoutParams(checker).bottomMargin = offset
        }
        checker.requestLayout()
    }

    /**
     * With checkerWidth 40, checkerSpacing 2 and limit 4, index 3 of four checkers sits at 3*40 +
     * 3*2 = 126. With six checkers the gap is (160 - 240) / 5 = -16, so index 5 sits at 200 - 80 =
     * 120 and ends at 160, a full stack's height.
     */
    protected open fun computeOffset(childCount: Int, index: Int): Int {
        // Overfull stacks squeeze checkers together so they fit the space of a full stack
        val offset = if (childCount > maxCheckersInStack && index != 0) {
            val availableSpace = maxCheckersInStack * checkerWidth
            val spaceTaken = childCount * checkerWidth
            (availableSpace - spaceTaken) / (childCount - 1)
        } else {
            checkerSpacing
        }
        return index * checkerWidth + index * offset + extraOffset
    }

    open fun getCheckerRect(scaleX: Float, scaleY: Float, count: Int): Rect {
        val bounds = Rect()
        getGlobalVisibleRect(bounds)

        // Offset of index count - 1, the top checker of a stack holding count checkers, scaled by
        // scaleY.
        val stackSize = computeOffset(count, count - 1) * scaleY
        val checkerWidth = this.checkerWidth * scaleX

        val stackHeight = (this.checkerWidth + checkerHeight) * scaleY
        val top2 =
            if (contentGravity == Gravity.TOP) bounds.top + stackSize + paddingTop * scaleY
            else bounds.bottom.toFloat() - stackSize - stackHeight - paddingBottom * scaleY
        val rectF =
            RectF(bounds.centerX() - checkerWidth / 2, top2, bounds.centerX() + checkerWidth / 2, top2 + stackHeight)
        val newRect = Rect()
        rectF.roundOut(newRect)
        return newRect
    }

    /**
     * Assignments are dropped while isHighlightEnabled() returns false: the old value stays and
     * onHighlightChanged isn't called.
     */
    var highlight: Highlight = Highlight.NONE
        set(value) {
            if (isHighlightEnabled()) {
                field = value
                onHighlightChanged(value)
            }
        }

    open fun onHighlightChanged(highlight: Highlight) {}
    open fun isHighlightEnabled(): Boolean = highlightEnabled

    /**
     * Consulted only for bottom stacks. Up to the limit child 0 is drawn last; overfull stacks
     * keep normal order, so each tilted checker draws over the previous one.
     */
    override fun getChildDrawingOrder(childCount: Int, index: Int): Int {
        val order =
            if (contentGravity != Gravity.BOTTOM || childCount > maxCheckersInStack) index
            else childCount - 1 - index
        return order
    }

    override fun toString(): String {
        return super.toString()
    }
}
