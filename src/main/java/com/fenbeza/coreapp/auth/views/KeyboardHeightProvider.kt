package com.fenbeza.coreapp.auth.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

/**
 * Invisible view that watches the window's visible frame and tells its listeners where the soft
 * keyboard starts (top, in window coordinates) and how much of the root it covers (height, 0 when
 * hidden). Listeners are called only when the height changes.
 */
class KeyboardHeightProvider(context: Context, attrs: AttributeSet?) : View(context, attrs),
    ViewTreeObserver.OnGlobalLayoutListener {

    val listeners: MutableSet<(Int, Int) -> Unit> = LinkedHashSet()

    private val visibleFrame = Rect()
    private var keyboardHeight = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDetachedFromWindow()
    }

    override fun onGlobalLayout() {
        val root = rootView
        root.getWindowVisibleDisplayFrame(visibleFrame)
        val height = maxOf(0, root.height - visibleFrame.bottom)
        if (height == keyboardHeight) return
        keyboardHeight = height
        // Copied, so a listener that removes itself does not break the iteration.
        listeners.toList().forEach { it(visibleFrame.bottom, height) }
    }
}
