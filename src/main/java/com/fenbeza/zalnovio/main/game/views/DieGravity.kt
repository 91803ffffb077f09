/*
 * Sets a DoubleDieView's FrameLayout gravity from a DoubleDiePosition: OPPO goes top-left, CENTER
 * goes to the centre and ME goes bottom-right, then layout is requested. The view must carry
 * FrameLayout.LayoutParams.
 */
package com.fenbeza.zalnovio.main.game.views

import android.view.Gravity
import android.widget.FrameLayout
import com.fenbeza.zalnovio.main.game.views.PlayerSide as DoubleDiePosition

fun DoubleDieView.applyPosition(position: DoubleDiePosition) {
    val params = layoutParams as FrameLayout.LayoutParams
    params.gravity = when (position) {
        DoubleDiePosition.OPPO -> Gravity.TOP or Gravity.LEFT
        DoubleDiePosition.CENTER -> Gravity.CENTER
        DoubleDiePosition.ME -> Gravity.BOTTOM or Gravity.RIGHT
    }
    requestLayout()
}
