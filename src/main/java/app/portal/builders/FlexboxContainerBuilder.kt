/*
 * Builds a horizontal flexbox row container. After inflation it sets the container to lay children
 * out in a row, and it widens the container to its content when scrolling. As each child is added,
 * its width is resolved against the page width and its width weight becomes its grow weight. A
 * child with a weighted height fills the row's height.
 */
package app.portal.builders

import android.view.View
import android.view.ViewGroup
import app.bridge.StringIds
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.fenbeza.views.FlexboxLayoutCompat

open class FlexboxContainerBuilder @JvmOverloads constructor(viewMaker: ViewMaker, containerViewBuilder: ContainerBuilder, type: Int = StringIds.horizontalBox) : FlexBuilder(viewMaker, containerViewBuilder, type) {

    private val viewType = StringIds.horizontalBoxLayout

    override val layoutResource: Int
        get() = viewType

    /**
     * Runs the parent setup first, then casts the container to FlexboxLayout; the cast throws if
     * the inflated container is of another type.
     */
    override fun onAfterInflate() {
        super.onAfterInflate()

        (childContainer as FlexboxLayout).flexDirection = FlexDirection.ROW

        if (isScroll()) {
            // A scrolling row wraps its width to its children and fills its parent's height.
            childContainer.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            childContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        childContainer.tag = "H"
    }

    override fun addViewWithParams(childView: View, childBounds: LayoutBounds) {
        super.addViewWithParams(childView, childBounds)

        // The superclass call must already have given the child FlexboxLayoutCompat params, or
        // this cast throws ClassCastException.
        val layoutParams = childView.layoutParams as FlexboxLayoutCompat.LayoutParams

        layoutParams.width = childBounds.width.resolve(viewMaker.pageWidth)
        layoutParams.setGrowWeight(childBounds.width.weight())

        // A weighted height fills the row
        if (childBounds.height.weight() > 0) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The compat flag is true only when the raw height was WRAP_CONTENT, for example
            // weight 1 with a wrap height.
            layoutParams.setCompatFlag(childBounds.height.rawSize() == ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            layoutParams.height = childBounds.height.resolve(viewMaker.pageHeight)
        }

        // Every child gets a shrink factor of 1, whatever its bounds.
        layoutParams.setShrinkFactor(1f)
    }
}
