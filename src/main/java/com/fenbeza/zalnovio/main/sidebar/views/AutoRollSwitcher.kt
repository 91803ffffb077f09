package com.fenbeza.zalnovio.main.sidebar.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.transition.TransitionManager
import res.ViewIds
import app.ui.state.ViewFinders

/**
 * Switcher showing the auto-roll count.
 * Shows "OFF" on the left for zero and the chosen count of rolls on the right otherwise.
 */

class AutoRollSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val selectorView: TextView by ViewFinders.findView(this, ViewIds.selectorView)

    private var value: Int = -1

    /**
     * Count of automatic rolls.
     * Also supported:
     * 0 - means auto-roll is off
     * -1 - means default value (nothing set)
     */
    var rollsCount
        get() = value
        set(newValue) {
            val oldValue = value
            // When both counts are positive the selector stays on the right, so only the text
            // changes, with no transition or relayout.
            if (oldValue > 0 && newValue > 0) {
                selectorView.text = newValue.toString()
            } else {
                // Animate the switch, but not the initial setup
                if (oldValue != -1) TransitionManager.beginDelayedTransition(this)

                if (newValue == 0) showOffState() else showRollCount(newValue)
                // Gravity was changed on the existing layout params, so a layout pass is needed
                // for the new side to apply.
                selectorView.requestLayout()
            }
            // Stored last, because the checks above compare against the previous value.
            value = newValue
        }

    private fun showOffState() {
        selectorView.layoutParams.apply { (this as LayoutParams).gravity = Gravity.LEFT }
        selectorView.text = "OFF"
        selectorView.isSelected = false
    }

    private fun showRollCount(rollsCount: Int) {
        selectorView.layoutParams.apply { (this as LayoutParams).gravity = Gravity.RIGHT }
        selectorView.text = rollsCount.toString()
        selectorView.isSelected = true
    }
}
