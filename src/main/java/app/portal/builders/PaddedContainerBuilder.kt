/*
 * Wraps every added view in its own inflated padded_cell and applies the optional padding to each.
 * The cells are kept in a list instead of being attached, and callers read them back in add order
 * with getCell and cellCount.
 */
package app.portal.builders

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.R

class PaddedContainerBuilder(
    viewMaker: ViewMaker,
    containerViewBuilder: ContainerBuilder,
    private val padding: Rect?)
    : FrameContainerBuilder(viewMaker, containerViewBuilder) {

    private val cells = ArrayList<View>()

    override fun addView(view: View) {
        val viewToAdd = viewMaker.inflater.inflate(R.layout.padded_cell, null, false) as ViewGroup
        if(padding != null) {
            viewToAdd.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        }

        viewToAdd.addView(view)
        cells.add(viewToAdd)
        viewMaker.editText = null
    }

    override fun onChildAdded(childBuilder: ViewElement) {
        super.onChildAdded(childBuilder)
        // These replace whatever size the child's style declared, after the base handling has run.
        childBuilder.style.width = TabSize.star()
        childBuilder.style.height = TabSize.star()
    }

    fun getCell(i: Int) = cells[i]

    val cellCount
        get() = cells.size
}
