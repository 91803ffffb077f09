/*
 * Presents the sidebar as one indexed list of views. Index 0 is the portal button, other indexes
 * map to the items container's children shifted by one, and the container's size maps to a fixed
 * last item.
 */
package app.sidebar

import android.view.View
import android.widget.ScrollView
import app.util.ViewInflater
import app.util.ScrollViewKt
import com.fenbeza.zalnovio.main.sidebar.views.ItemsContainer
import ui.screen.ScreenViewList

class SidebarViewList(
    private val portalButton: View,
    val itemsContainer: ItemsContainer
) : ScreenViewList {
    /**
     * The cast throws ClassCastException unless the container's direct parent is a ScrollView.
     */
    private val scrollView: ScrollView = itemsContainer.parent as ScrollView
    /**
     * Captured once at construction from the final child; later changes to the container don't
     * update it.
     */
    val lastItem: View = itemsContainer.getTabViewAt(itemsContainer.childCount - 1)

    override fun addView(view: View) {
        if (view === portalButton) return

        ScrollViewKt.scrollChildIntoView(scrollView, view)
    }

    override fun insertView(index: Int, newView: View) {
        // The lambda's receiver is the container itself
        ViewInflater.withoutTransitions(itemsContainer) {
            // Adding at index - 1 pushes the old child there up to index, which the next line
            // removes, so that child is swapped for newView.
            addView(newView, index - 1)
            removeViewAt(index)
        }
    }

    override fun replaceView(index: Int, view: View) {
        itemsContainer.addView(view, index - 1)
    }

    override fun removeView(index: Int) {
        itemsContainer.removeViewAt(index - 1)
    }

    fun hideLastItem() {
        ViewInflater.withoutTransitions(itemsContainer) {
            lastItem.visibility = View.GONE
        }
    }

    fun showLastItem() {
        ViewInflater.withoutTransitions(itemsContainer) {
            lastItem.visibility = View.VISIBLE
        }
    }

    override fun get(index: Int): View {
        return when (index) {
            0 -> portalButton
            itemsContainer.size -> lastItem
            else -> itemsContainer.getChildAt(index - 1)
        }
    }

    override fun iterator(): MutableIterator<View> = object : MutableIterator<View> {
        private var index = 0
        // Read once, so the walk covers indexes 0 until the child count at creation, each fetched
        // through get.
        private val count = itemsContainer.childCount

        override fun hasNext() = index < count

        override fun next() = get(index++)

        override fun remove() = throw UnsupportedOperationException()
    }

    override fun toString(): String = super.toString()
}
