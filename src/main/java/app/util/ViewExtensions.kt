package app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

/**
 * Kotlin forms of the view helpers in GeometryUtils.
 */
fun View.getMarginLayoutParams(): ViewGroup.MarginLayoutParams = GeometryUtils.getMarginLayoutParams(this)

fun EditText.getTextString(): String = GeometryUtils.getText(this)

fun View.setClickListener(onClick: (View) -> Unit) = GeometryUtils.setOnClick(this, onClick)

/**
 * The listener drops itself before onClick runs, so only the first click is handled.
 */
fun View.onClickOnce(onClick: (View) -> Unit) = setOnClickListener { view ->
    view.setOnClickListener(null)
    onClick(view)
}

/**
 * Lays the view out in the given rectangle of its parent.
 */
fun View.layoutIn(bounds: Rect) = layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
