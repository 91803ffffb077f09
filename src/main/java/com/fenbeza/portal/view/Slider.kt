/*
 * Shows one child at a time with slide animations, and switches pages on horizontal flings, on an
 * optional repeating timer, or through showChild. Flings caught in dispatchTouchEvent lead through
 * goToNext or goToPrevious to showChild. showChild picks the animation direction, restarts the
 * timer and calls the overridden setDisplayedChild, which reports the change to
 * onCurrentViewChanged. The timer runnable is posted only while attached and is removed on detach.
 * A PageIndicator is attached when the view is attached, draws in onDraw and gets first claim on
 * touches.
 */
package com.fenbeza.portal.view

import functional.BinaryFunction

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewAnimator

import app.bridge.AttrIds
import app.util.AnimationKt
import app.util.ContextExtensionsKt

@SuppressLint(value = ["RtlHardcoded", "ClickableViewAccessibility"])
class Slider(context: Context, attrs: AttributeSet) : ViewAnimator(context, attrs) {
    /**
     * Receives the previous and the new child index after every real change of the displayed
     * child.
     */
    var onCurrentViewChanged: ((Int, Int) -> Unit)? = null
    /**
     * Milliseconds between automatic advances; 0 or less turns the timer off.
     */
    private var autoSwitchDelay: Int = 0
    private val gestureDetector: GestureDetector
    private val inNextAnimation = AnimationKt.loadAnimation(ContextExtensionsKt.wrapAnimationContext(context), AttrIds.inNextAnimation)
    private val outNextAnimation = AnimationKt.loadAnimation(ContextExtensionsKt.wrapAnimationContext(context), AttrIds.outNextAnimation)
    private val inPreviousAnimation = AnimationKt.loadAnimation(ContextExtensionsKt.wrapAnimationContext(context), AttrIds.inPreviousAnimation)
    private val outPreviousAnimation = AnimationKt.loadAnimation(ContextExtensionsKt.wrapAnimationContext(context), AttrIds.outPreviousAnimation)
    private val autoSwitchRunnable: Runnable = Runnable { advanceAndReschedule() }
    private val decorator: PageIndicator

    private fun goToNext() {
        // Example: with 3 children showing index 2, this passes 3, which ViewAnimator wraps to 0;
        // the forward animation is used because 3 is above 2.
        if (childCount < 2) return
        showChild(displayedChild + 1)
    }

    private fun goToPrevious() {
        // From index 0 this passes -1, which wraps to the last child and uses the backward
        // animation.
        if (childCount < 2) return
        showChild(displayedChild - 1)
    }

    private fun advanceAndReschedule() {
        // This always slides forward. showNext still goes through the overridden
        // setDisplayedChild, so the listener fires. The runnable posts itself again while the
        // delay stays positive.
        setAnimation(3)
        showNext()
        if (autoSwitchDelay > 0) {
            postDelayed(autoSwitchRunnable, autoSwitchDelay.toLong())
        }
    }

    /**
     * Runs only on attach, so children added later keep their clickability. A non-clickable child
     * lets a tap reach the Slider's own click listener, which forwards it with performClick.
     */
    private fun disableChildClickables() {
        for (index in 0 until childCount) {
            val childAt: View = getChildAt(index)
            if (childAt.isClickable) {
                childAt.isClickable = false
            }
        }
    }

    // 3 selects the forward animations, any other value the backward ones.
    private fun setAnimation(direction: Int) {
        if (direction == 3) {
            setInAnimation(inNextAnimation)
            setOutAnimation(outNextAnimation)
        } else {
            setInAnimation(inPreviousAnimation)
            setOutAnimation(outPreviousAnimation)
        }
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        // Touches in the bottom padding strip skip swipe detection; when the detector reports a
        // handled fling, the event stops here and children never see it.
        if (motionEvent.y < (height - paddingBottom).toFloat()) {
            if (gestureDetector.onTouchEvent(motionEvent)) {
                return true
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * Cancels the pending advance so the full delay restarts from this switch. With a 5000 ms
     * delay and a swipe at 3 s, the next automatic switch comes 5 s after the swipe.
     */
    fun showChild(index: Int) {
        if (index != displayedChild) {
            if (autoSwitchDelay > 0) {
                removeCallbacks(autoSwitchRunnable)
            }
            setAnimation(if (index < displayedChild) 5 else 3)
            setDisplayedChild(index)
            // While detached, starting the timer is left to onAttachedToWindow.
            if (isAttachedToWindow && autoSwitchDelay > 0) {
                postDelayed(autoSwitchRunnable, autoSwitchDelay.toLong())
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        decorator.attachTo(this)
        if (autoSwitchDelay > 0) {
            postDelayed(autoSwitchRunnable, autoSwitchDelay.toLong())
        }
        disableChildClickables()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(autoSwitchRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        decorator.drawDots(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthNotExact = widthMode != MeasureSpec.EXACTLY
        val heightNotExact = heightMode != MeasureSpec.EXACTLY
        // Unlike Overlay's version, the maximum here includes each child's horizontal margins, and
        // the outer loop stops after the first match-parent child it finds. Example: a child 100
        // wide with 8 px margins and another 90 wide give match-parent children width 116.
        if (widthNotExact) {
            val childCount = childCount
            for (index in 0 until childCount) {
                if (getChildAt(index).layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    var maxWidth = 0
                    for (measureIndex in 0 until childCount) {
                        val childAt = getChildAt(measureIndex)
                        val layoutParams = childAt.layoutParams as FrameLayout.LayoutParams
                        if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                            measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0)
                            maxWidth = Math.max(
                                maxWidth,
                                layoutParams.leftMargin + childAt.measuredWidth + layoutParams.rightMargin
                            )
                        }
                    }
                    for (resizeIndex in 0 until childCount) {
                        val resizeParams = getChildAt(resizeIndex).layoutParams as FrameLayout.LayoutParams
                        if (resizeParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                            resizeParams.width = maxWidth
                        }
                    }
                    break
                }
            }
        }
        if (heightNotExact) {
            val childCount = childCount
            for (index in 0 until childCount) {
                if (getChildAt(index).layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    var maxHeight = 0
                    for (measureIndex in 0 until childCount) {
                        val childAt = getChildAt(measureIndex)
                        val layoutParams = childAt.layoutParams as FrameLayout.LayoutParams
                        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                            measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0)
                            maxHeight = Math.max(
                                maxHeight,
                                layoutParams.topMargin + childAt.measuredHeight + layoutParams.bottomMargin
                            )
                        }
                    }
                    for (resizeIndex in 0 until childCount) {
                        val resizeParams = getChildAt(resizeIndex).layoutParams as FrameLayout.LayoutParams
                        if (resizeParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                            resizeParams.height = maxHeight
                        }
                    }
                    break
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // The indicator gets the event first. Otherwise the default handling runs, which triggers
        // the click listener because the view is clickable.
        return decorator.handleTouch(motionEvent) || super.onTouchEvent(motionEvent)
    }

    fun setAutoSwitchTime(seconds: Int) {
        if (isAttachedToWindow && autoSwitchDelay > 0) {
            removeCallbacks(autoSwitchRunnable)
        }
        // Example: 4 becomes 4000 ms, and 0 or a negative value leaves the timer off. Before
        // attach, the value is only stored.
        autoSwitchDelay = seconds * 1000
        if (isAttachedToWindow && autoSwitchDelay > 0) {
            postDelayed(autoSwitchRunnable, autoSwitchDelay.toLong())
        }
    }

    override fun setDisplayedChild(whichChild: Int) {
        val previousChild = displayedChild
        super.setDisplayedChild(whichChild)
        val currentChild = displayedChild
        // Comparing before and after the call reports only real changes, wrapped ones included:
        // with 3 children, index 3 from child 2 calls the listener with (2, 0).
        if (currentChild != previousChild) {
            val listener = onCurrentViewChanged
            if (listener != null) {
                listener.invoke(previousChild, currentChild)
            }
        }
    }

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            private val minDistance = 50
            private val minVelocity = 50

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                val dy: Float = e2.y - (e1?.y ?: 0.0f)
                val dx: Float = e2.x - (e1?.x ?: 0.0f)
                // The horizontal move must outweigh the vertical one and exceed 50 px, and the
                // horizontal speed must exceed 50 px per second. Example: dx -80, dy 20, velocityX
                // -300 goes to the next page.
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > minDistance && Math.abs(velocityX) > minVelocity) {
                    if (dx > 0.0f) {
                        goToPrevious()
                    } else {
                        goToNext()
                    }
                }
                // True is returned for every fling that reaches here, whether or not the page
                // changed, so dispatchTouchEvent consumes its final event.
                return true
            }
        })
        setClickable(true)
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Forwards the tap to the displayed child; with no children getChildAt gives null
                // and nothing happens.
                getChildAt(displayedChild)?.performClick()
            }
        })
        decorator = PageIndicator()
    }
}
