/*
 * Covers its parent with either a fading dim color or a half-scale blurred snapshot of the parent,
 * with callback and suspending versions of show and hide. State starts at CREATED, becomes DEFAULT
 * after the first layout, BLURRED once show() completes, and DEFAULT again after hide(). show()
 * requires DEFAULT, so a second show needs a hide() first. The background belongs to show() and
 * hide(), and the color and resource setters are blocked.
 */
package com.fenbeza.coreapp.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ui.state.RenderScriptBlur
import app.ui.loading.FadeInDrawable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ParentContentBlurerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var mode: Mode = Mode.BLUR
        set(value) {
            // Changing mode while BLURRED throws IllegalArgumentException.
            require(state != State.BLURRED)
            field = value
        }

    var blurRadius: Int = 12

    var state: State = State.CREATED
        private set

    init {
        // The listener removes itself on its first call, so DEFAULT is set once, after the first
        // layout pass.
        when (isLaidOut && !isLayoutRequested) {
            true -> state = State.DEFAULT
            false -> addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    state = State.DEFAULT
                }
            })
        }
    }

    suspend fun showAndAwait() {
        // Suspends until show() calls onDone; a failing require in show() is thrown from here.
        suspendCoroutine { cont -> show { cont.resume(Unit) } }
    }

    fun show(onDone: () -> Unit) {
        require(state == State.DEFAULT)
        // A clickable overlay consumes touches over the covered content; hide() turns this off
        // again.
        isClickable = true

        when (mode) {
            Mode.FADE -> {
                // Alpha 124 of 255 gives a black tint at roughly half opacity.
                val dimColor = Color.argb(124, 0, 0, 0)
                val dimDrawable = FadeInDrawable(ColorDrawable(dimColor))
                background = dimDrawable

                // In FADE mode the state becomes BLURRED only after the 500 ms delay,
                // and only if hide() or another show() has not replaced the background meanwhile.
                postDelayed({
                    if (background === dimDrawable) state = State.BLURRED
                    onDone()
                }, 500)
            }

            Mode.BLUR -> {
                // Draw the parent at half scale into a bitmap, then blur it
                val bitmap = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val checkpoint = canvas.save()
                canvas.scale(0.5f, 0.5f, 0f, 0f)
                try {
                    (parent as View).draw(canvas)
                } finally {
                    // Undoes the scale even if the parent's draw throws.
                    canvas.restoreToCount(checkpoint)
                }
                val blurredBitmap = RenderScriptBlur.blurBitmap(context, bitmap, blurRadius)

                background = FadeInDrawable(BitmapDrawable(resources, blurredBitmap))
                state = State.BLURRED
                onDone()
            }
        }
    }

    suspend fun hideAndAwait() {
        suspendCoroutine { cont -> hide { cont.resume(Unit) } }
    }

    fun hide(onDone: () -> Unit) {
        // hide() checks no state, so it can be called from any state, and both branches end in
        // DEFAULT with a null background.
        when (val current = background) {
            is FadeInDrawable -> {
                // A FadeInDrawable background is swapped for a copy made with a 300 ms duration,
                // and clearing and the state reset wait the same 300 ms.
                val d = current.copyWithDuration(300)
                background = d
                postDelayed({
                    background = null
                    state = State.DEFAULT
                    isClickable = false
                    onDone()
                }, 300)
            }

            else -> {
                background = null
                state = State.DEFAULT
                isClickable = false
                onDone()
            }
        }
    }

    enum class State {
        CREATED, DEFAULT, BLURRED
    }

    enum class Mode {
        FADE, BLUR
    }

    @Deprecated(message = "Unsupported function",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("show(onDone)"))
    /**
     * Level ERROR stops Kotlin callers at compile time; any other call throws.
     */
    override fun setBackgroundColor(color: Int): Nothing =
        throw UnsupportedOperationException()

    @Deprecated(message = "Unsupported function",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("hide(onDone)"))
    override fun setBackgroundResource(resId: Int): Nothing =
        throw UnsupportedOperationException()
}
