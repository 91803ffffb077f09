/*
 * Draws one line of centered text as an overlay whose alpha switches between full and alphaValue
 * with focus. Setting text measures its width, which gives the minimum width with padding. The
 * measured height comes from textSize. The baseline is placed so the text centers against the
 * grandparent's height, shifted up by the parent's top margin.
 */
package com.fenbeza.coreapp.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import android.widget.FrameLayout

class TextOverlayView(
    context: Context,
    private val wrapPredicate: () -> Boolean
) : AbstractPaddedView(context) {

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    private var textWidth: Int = 0

    private var focusedState: Boolean = false
        set(value) {
            field = value
            paint.alpha = if (value) 255 else alphaValue
            invalidate()
        }

    override fun getMinWidth(): Int = textWidth + padding * 2

    override fun getFocused(): Boolean = focusedState

    override fun setFocused(focused: Boolean) {
        focusedState = focused
    }

    var textColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            // Setting the paint color also replaces its alpha, so the focus alpha is applied
            // again.
            paint.alpha = if (focusedState) 255 else alphaValue
            invalidate()
        }

    var textSize: Float = 0f
        set(value) {
            field = value
            paint.textSize = field
            invalidate()
        }

    var typeface: Typeface?
        get() = paint.typeface
        set(value) {
            paint.typeface = value
        }

    var text: String = ""
        set(value) {
            field = value
            this.tag = value

            // The sum of per-character widths, truncated: widths 10.4 and 9.8 give 20. Only this
            // setter recomputes it, so it reflects the paint's size and typeface at that moment.
            textWidth = FloatArray(field.length).let {
                paint.getTextWidths(field, it)
                it.sum()
            }.toInt()

            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val parentW = (parent as View).parent.let { (it as View).height }
        val params = (parent as View).layoutParams as FrameLayout.LayoutParams

        val x = width / 2f
        // ascent is negative. With ascent -30 and descent 8 the baseline sits 11 below the center
        // line. A grandparent 200 tall and topMargin 40 then give y = 100-40+11 = 71.
        val y = parentW / 2f - (params.topMargin) - (paint.ascent() + paint.descent()) / 2
        canvas.drawText(text, x, y, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (wrapPredicate.invoke())
            // Wrap mode ignores the width spec. The height is the truncated textSize, so 14.7f
            // gives 14 before measureSize.
            setMeasuredDimension(
                minWidth,
                measureSize(heightMeasureSpec, textSize.toInt()))
        else
            setMeasuredDimension(
                measureSize(widthMeasureSpec, minWidth),
                measureSize(heightMeasureSpec, textSize.toInt()))
    }

}
