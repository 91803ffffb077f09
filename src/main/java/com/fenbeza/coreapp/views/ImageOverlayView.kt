/*
 * Draws one drawable as a clickable overlay whose opacity switches between full and alphaValue as
 * focus changes. The measured width adds padding on both sides of the image. On each size change
 * the image bounds are recomputed to center it horizontally in this view and vertically against
 * the grandparent's height.
 */
package com.fenbeza.coreapp.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import com.fenbeza.views.ViewUtils

class ImageOverlayView(
    context: Context, private val image: Drawable,
    private val wrapPredicate: () -> Boolean
) : AbstractPaddedView(context) {
    /**
     * Read once from the drawable's bounds at construction; inside this class width and height
     * mean these image sizes, not the view's own size.
     */
    private val width = image.bounds.width()
    private val height = image.bounds.height()

    init {
        isClickable = true
    }

    private var focusedState: Boolean = false
        set(value) {
            field = value
            image.alpha = if (value) 255 else alphaValue
            invalidate()
        }

    override fun getMinWidth(): Int = width + padding * 2

    override fun getFocused(): Boolean = focusedState

    override fun setFocused(focused: Boolean) {
        focusedState = focused
    }

    override fun onDraw(canvas: Canvas) = image.draw(canvas)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        if (wrapPredicate.invoke())
            setMeasuredDimension(
                ViewUtils.resolveMeasuredSize(widthMeasureSpec, minWidth),
                measureSize(heightMeasureSpec, paddingTop + height + paddingBottom))
        else
            setMeasuredDimension(
                measureSize(widthMeasureSpec, minWidth),
                measureSize(heightMeasureSpec, height))

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val parentW = (parent as View).parent.let { (it as View).height }
        val params = (parent as View).layoutParams as FrameLayout.LayoutParams

        // Example: w 100, image 40 wide, grandparent 200 tall and topMargin 50 give left 30 and
        // top (200-40)/2-50 = 30.
        val left = (w - width) / 2
        val top = (parentW - (height)) / 2 - params.topMargin
        image.setBounds(left, top, left + width, top + height)
    }
}
