/*
 * Turns a caller-owned list of strings into text rows, coloring the selected row with the accent
 * color and the rest with the primary text color at alpha 0xDE. The same list is stored in items
 * and handed to ArrayAdapter, so moveItem reorders what the adapter shows; moveItem does not
 * notify the adapter itself.
 */
package com.fenbeza.portal.view

import app.portal.builders.ColorResolver
import app.bridge.StringIds
import app.util.GeometryUtils
import functional.UnaryFunction

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class ToggleItemAdapter(
    context: Context,
    itemsList: MutableList<String>
) : ArrayAdapter<String?>(context, StringIds.toggleListItem, itemsList as MutableList<String?>) {
    private val items: MutableList<String>

    var itemClickListener: ((Int) -> Unit)? = null
    var itemHeight = 0
    var textSize = 0.0f
    private var selectedPosition = 0

    // Flag 2 moves the item to the front, flag 1 to the end; the moved item becomes the selected one.
    fun moveItem(index: Int, flags: Int): Int {
        val item = items.removeAt(index)
        when {
            (flags and 2) != 0 -> {
                items.add(0, item)
                selectedPosition = 0
            }
            (flags and 1) != 0 -> {
                items.add(item)
                selectedPosition = items.size - 1
            }
        }
        return selectedPosition
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View = super.getView(position, convertView, parent)
        (itemView as TextView).apply {
            // A zero height or text size keeps the value from the inflated layout.
            if (itemHeight != 0) layoutParams.height = itemHeight
            if (this@ToggleItemAdapter.textSize != 0.0f) GeometryUtils.setTextSizePx(this, this@ToggleItemAdapter.textSize)

            setTextColor(
                if (position == selectedPosition) ColorResolver.INSTANCE.resolve("colAccent") else ColorResolver.INSTANCE.resolveWithAlpha("colPrimText", 0xDE)
            )

            // The listener is set again on every call, so a recycled view reports its current
            // position.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    itemClickListener?.invoke(position)
                }
            })
        }
        return itemView
    }

    init {
        items = itemsList
    }
}
