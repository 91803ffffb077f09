/*
 * Sets a title with an optional slide animation and shrinks the font until it fits. On each
 * setText, it chooses slide animations or none and fits the text by measuring a throwaway text
 * view against the current child's size. The chosen size goes to the next child before the switch.
 * The animation flags affect only one call, because they are reset to unanimated, sliding right,
 * after use.
 */
package com.fenbeza.coreapp.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import app.bridge.AttrIds
import app.bridge.DimenIds
import app.util.GeometryUtils as ViewUtils
import app.emoji.ui.WrapTextView

class TitleView(context: Context, attrs: AttributeSet?) : TextSwitcher(context, attrs) {

    var animationDirection = SlideDirection.TO_RIGHT
    var animated = false

    override fun setText(text: CharSequence) {

        if (animated) {
            setInAnimation(context, animationResource(animationDirection, true))
            setOutAnimation(context, animationResource(animationDirection, false))
        } else {
            setInAnimation(null)
            setOutAnimation(null)
        }

        // The flags are read above before this reset, so callers must set them again before every
        // animated change.
        resetState()
        super.setText(fitText(text))
    }

    /**
     * Shrinks the text size until the text fits in two lines and every word fits in one line,
     * applies that size to the next view and moves hyphenated words that would wrap onto a new line.
     */
    private fun fitText(text: CharSequence): CharSequence {
        // Before layout the width is zero, so measuring means nothing; the text is returned
        // unchanged and the next view keeps its current size.
        if (currentView.width == 0) return text
        var fittedText = text

        val tempTextView = (nextView as TextView).run {
            WrapTextView(context, null).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                typeface = this@run.typeface
                ViewUtils.setTextSizePx(this, resources.getDimensionPixelSize(DimenIds.titleTextSize).toFloat())
                this.text = fittedText
            }
        }

        tempTextView.measureTextView()

        // Each step lowers the size by one dp, for example 20 to 19, and measures again.
        while (tempTextView.lineCount > 2) {
            tempTextView.shrinkTextSize()
        }

        val splittedWords = tempTextView.text.toString().split(' ').dropLastWhile { it.isEmpty() }
        // Shrinking continues from the size already reached, so the final size is the smallest
        // that both checks need.
        splittedWords.forEach { word ->
            tempTextView.run {
                this.text = word
                measureTextView()

                while (lineCount > 1) {
                    shrinkTextSize()
                }
            }
        }

        // This pass rebuilds the title word by word at the final size to find where each line
        // break falls.
        if (text.toString().contains('-')) {
            tempTextView.run {
                this.text = ""

                splittedWords.forEach { word ->
                    val previousLineCount = lineCount
                    val separator = if (this.text.toString().isEmpty()) "" else " "
                    this.append(separator + word)
                    measureTextView()

                    if (word.contains('-') && lineCount > previousLineCount) {
                        // Every occurrence of the word after a space is replaced, and a first word
                        // has no leading space, so it is never moved.
                        fittedText = fittedText.toString().replace(" $word", "\n$word")
                    }
                }
            }
        }

        // TextSwitcher.setText shows the next view, so the size must be set there, not on the
        // current one.
        ViewUtils.setTextSizePx((nextView as TextView), tempTextView.textSize)
        return fittedText
    }

    private fun WrapTextView.shrinkTextSize() {
        setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            textSize / resources.displayMetrics.density - 1
        )

        measureTextView()
    }

    private fun WrapTextView.measureTextView(){
        measure(
            View.MeasureSpec.makeMeasureSpec(currentView.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(currentView.height, View.MeasureSpec.AT_MOST)
        )
    }

    private fun animationResource(direction: SlideDirection, isIn: Boolean): Int = if (isIn) {
        when (direction) {
            SlideDirection.TO_LEFT -> AttrIds.inToLeft
            SlideDirection.TO_RIGHT -> AttrIds.inToRight
        }
    } else {
        when (direction) {
            SlideDirection.TO_LEFT -> AttrIds.outToLeft
            SlideDirection.TO_RIGHT -> AttrIds.outToRight
        }
    }

    private fun resetState() {
        animationDirection = SlideDirection.TO_RIGHT
        animated = false
    }

    enum class SlideDirection {
        TO_LEFT,
        TO_RIGHT
    }
}
