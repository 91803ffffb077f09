/*
 * A card that holds exactly one inflated LinearLayout; all expanders live inside that container.
 * Bulk moves go through extractExpanders, so reading expanders or calling absorbIsland or
 * prependIsland empties the source island, and the caller then removes that island. The container
 * is bound in onFinishInflate, so the island must be inflated before any expander method is used.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView

class ExpanderIsland(context: Context, attrs: AttributeSet) : CardView(context, attrs) {
    private lateinit var container: LinearLayout


    // Only the inflated container may be added directly.
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // A second direct child fails this check with IllegalStateException.
        check(childCount == 0)

        super.addView(child, index, params)
    }

    fun addExpander(expander: Expander) {
        container.addView(expander)
    }

    fun addExpanders(expanders: Array<Expander>) {
        for (it in expanders) {
            container.addView(it)
        }
    }

    fun absorbIsland(island: ExpanderIsland) {
        for (it in island.expanders) {
            container.addView(it)
        }
    }

    fun getExpander(index: Int) = container.getChildAt(index) as Expander

    fun indexOfExpander(expander: Expander) = container.indexOfChild(expander)

    val expandersCount get() = container.childCount

    fun prependIsland(island: ExpanderIsland) {
        val expanders = island.expanders
        // Each expander is inserted at its own index, so the other island's order is kept ahead of
        // this island's expanders.
        for (i in expanders.indices) {
            container.addView(expanders[i], i)
        }
    }

    // Removes all expanders from this island and returns them.
    val expanders: Array<Expander> get() = extractExpanders(0, expandersCount)

    fun removeExpander(expanderIndex: Int): Expander {
        val expander = getExpander(expanderIndex)
        container.removeViewAt(expanderIndex)
        return expander
    }

    /**
     * References are copied before removeViews runs, because the removal shifts indices.
     */
    fun extractExpanders(start: Int, count: Int) = Array(count) { getExpander(start + it) }
        .also { container.removeViews(start, count) }

    // Expanders are removed through the container; removing the container itself is not allowed.
    override fun removeViewAt(index: Int): Nothing = throw UnsupportedOperationException()
    override fun removeViews(start: Int, count: Int): Nothing = throw UnsupportedOperationException()
    override fun removeView(view: View): Nothing = throw UnsupportedOperationException()

    override fun onFinishInflate() {
        super.onFinishInflate()
        container = getChildAt(0) as LinearLayout
    }
}
