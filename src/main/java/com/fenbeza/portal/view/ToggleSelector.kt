/*
 * Draws one translucent rounded highlight behind the selected segment of a row whose segment
 * widths come from setAllSizes. The highlight spans from the sum of the widths before position to
 * the sum through it. It is held in rect, which updatePath turns into path each time an edge
 * changes. animateTo slides the highlight to a new segment and then runs a callback, while
 * onLayout places it directly on the first layout and animates both edges afterwards. setAllSizes
 * and setDesiredHeight must come before layout, because the sums and the vertical extent depend on
 * them.
 */
package com.fenbeza.portal.view

import app.portal.builders.ColorResolver
import functional.Supplier

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Property
import android.view.View

import androidx.cardview.widget.CardView

class ToggleSelector(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var allSizes: IntArray = IntArray(0)
    private var cornerRadius: Float = 0f
    private var desiredHeight: Int = 0
    private val paint: Paint
    private var position: Int = 0
    private val path: Path = Path()
    private val rect: RectF = RectF()

    class AnimationEndListener(private val callback: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator?) {}

        override fun onAnimationEnd(animator: Animator?) {
            callback.invoke()
        }

        override fun onAnimationRepeat(animator: Animator?) {}

        override fun onAnimationStart(animator: Animator?) {}
    }

    /**
     * Lets ObjectAnimator drive the private rect edges; get truncates the float edge to Int.
     */
    class RectLeftProperty(type: Class<Int>) : Property<ToggleSelector, Int>(type, "rectLeft") {
        override fun get(selector: ToggleSelector): Int = selector.rect.left.toInt()

        override fun set(selector: ToggleSelector, value: Int) {
            selector.setRectLeft(value)
        }
    }

    class RectRightProperty(type: Class<Int>) : Property<ToggleSelector, Int>(type, "rectRight") {
        override fun get(selector: ToggleSelector): Int = selector.rect.right.toInt()

        override fun set(selector: ToggleSelector, value: Int) {
            selector.setRectRight(value)
        }
    }

    /**
     * Each corner's radius is passed separately, and a quadratic curve with the rectangle's corner
     * as control point stands in for an arc. Example: a rect 0..100 by 0..40 with top-left 8
     * starts at (0, 8) and bends through (0, 0) to (8, 0). A radius of 0 gives a square corner.
     */
    private fun createRoundedPath(
        rectF: RectF,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ): Path {
        val left = rectF.left
        val top = rectF.top
        val right = rectF.right
        val bottom = rectF.bottom
        val path = Path()
        path.moveTo(left, topLeft + top)
        path.quadTo(rectF.left, rectF.top, left + topLeft, top)
        path.lineTo(right - topRight, top)
        path.quadTo(rectF.right, rectF.top, right, top + topRight)
        path.lineTo(right, bottom - bottomRight)
        path.quadTo(rectF.right, rectF.bottom, right - bottomRight, bottom)
        path.lineTo(left + bottomLeft, bottom)
        path.quadTo(rectF.left, rectF.bottom, left, bottom - bottomLeft)
        path.close()
        return path
    }

    /**
     * An empty array gives 0 for any count; otherwise count must not exceed the array size.
     * Example: widths [60, 80, 70] with count 2 give 140.
     */
    private fun sumWidthsBefore(count: Int): Int {
        if (allSizes.isEmpty()) {
            return 0
        }
        var total = 0
        for (index in 0 until count) {
            total += allSizes[index]
        }
        return total
    }

    /**
     * Both edges move together over 150 ms from their current values. Each frame goes through
     * setRectLeft or setRectRight, which rebuild the path and redraw.
     */
    private fun animateRect(left: Int, right: Int) {
        val intType = Int::class.java
        val objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofInt(
                RectLeftProperty(intType),
                left
            ),
            PropertyValuesHolder.ofInt(
                RectRightProperty(intType),
                right
            )
        )
        objectAnimatorOfPropertyValuesHolder.setDuration(150)
        objectAnimatorOfPropertyValuesHolder.start()
    }

    // Only the outer ends of the selector get rounded corners.
    private fun updatePath() {
        val current: Int = this.position
        val isFirst: Boolean = current == 0
        // A single segment is both first and last, so all four corners are rounded.
        val isLast: Boolean = current == this.allSizes.size - 1
        this.path.set(
            createRoundedPath(
                this.rect,
                cornerRadius * if (isFirst) 1 else 0,
                cornerRadius * if (isLast) 1 else 0,
                cornerRadius * if (isLast) 1 else 0,
                cornerRadius * if (isFirst) 1 else 0
            )
        )
    }

    /**
     * The width is held at the current segment's size while only the left edge moves, so the
     * highlight slides instead of stretching.
     */
    private fun setMoveRect(left: Int) {
        this.rect.set(
                left.toFloat(),
                0.0f,
                (left + this.allSizes[this.position]).toFloat(),
                this.rect.bottom
        )
        updatePath()
        invalidate()
    }

    private fun setRectLeft(left: Int) {
        this.rect.left = left.toFloat()
        updatePath()
        invalidate()
    }

    private fun setRectRight(right: Int) {
        this.rect.right = right.toFloat()
        updatePath()
        invalidate()
    }

    fun animateTo(position: Int, callback: () -> Unit) {
        // Position is set first so that setMoveRect uses the new segment's width from the first
        // frame.
        this.position = position
        val animatorOfInt =
            ValueAnimator.ofInt(
                this.rect.left.toInt(),
                sumWidthsBefore(position)
            )
        animatorOfInt.duration = 150
        animatorOfInt.addUpdateListener { valueAnimator ->
            setMoveRect(valueAnimator.animatedValue as Int)
        }
        animatorOfInt.addListener(AnimationEndListener(callback))
        animatorOfInt.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (parent is CardView) {
            // Without a CardView parent the radius stays 0 and every corner is square.
            this.cornerRadius = (parent as CardView).getRadius()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(this.path, this.paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val sumWidthsBefore = sumWidthsBefore(this.position)
        val sumWidthsThrough = sumWidthsBefore(this.position + 1)
        // A sum of zero through the current segment, as when no sizes are set, hides the
        // highlight.
        if (sumWidthsThrough == 0) {
            this.visibility = INVISIBLE
        } else {
            this.visibility = VISIBLE
            val rectF = this.rect
            // A zero right edge marks the first layout, so the highlight is placed at once; later
            // layouts animate it to the target.
            if (rectF.right == 0.0f) {
                rectF.left = sumWidthsBefore.toFloat()
                this.rect.right = sumWidthsThrough.toFloat()
            } else {
                animateRect(sumWidthsBefore, sumWidthsThrough)
            }
            updatePath()
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width takes the spec size whatever the mode, and height ignores the spec and uses
        // desiredHeight.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), this.desiredHeight)
    }

    fun setAllSizes(buttonsWidth: IntArray) {
        // The caller's array is kept as is, so later changes to it show up in later sums.
        this.allSizes = buttonsWidth
    }

    fun setDesiredHeight(height: Int) {
        this.desiredHeight = height
        val rectF = this.rect
        rectF.top = 0.0f
        rectF.bottom = height.toFloat()
    }

    fun setPosition(position: Int) {
        // Only stores the index, which takes effect when onLayout next runs.
        this.position = position
    }

    init {
        this.paint =
            Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
                ColorResolver.INSTANCE.loadColors(context)
                paint.color =
                    ColorResolver.INSTANCE.resolveWithAlpha(
                        "colButton",
                        0x66
                    )
            }
    }
}
