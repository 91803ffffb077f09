/*
 * Lays out children top to bottom in a FlexboxLayout set to column direction, then sizes each
 * child from its bounds after the base class adds it. A weighted width makes the child span the
 * full width. The height's weight goes to setWeight because height is the main axis here.
 */
package app.portal.builders

import android.view.View
import android.view.ViewGroup
import app.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.fenbeza.views.FlexboxLayoutCompat

class FlexboxBuilder(
    viewMaker: ViewMaker,
    containerViewBuilder: ContainerBuilder)
    : FlexBuilder(viewMaker, containerViewBuilder) {

    override val layoutResource = R.layout.vertical_flexbox

    override fun onAfterInflate() {
        super.onAfterInflate()
        (childContainer as FlexboxLayout).setFlexDirection(FlexDirection.COLUMN)
        // When scrolling, the content grows with its children instead of fitting the frame, and
        // the outer view fades at its vertical edges.
        if(isScroll()) {
            childContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            childContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            inflatedView.isVerticalFadingEdgeEnabled = true
        }

        // Marks the flexbox as vertical
        childContainer.setTag("V")
    }

    override fun addViewWithParams(childView: View, childBounds: LayoutBounds) {
        super.addViewWithParams(childView, childBounds)
        val lp = childView.layoutParams as FlexboxLayoutCompat.LayoutParams
        if(childBounds.width.weight > 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.setCompatFlag(childBounds.width.value == ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        else {
            lp.width = childBounds.width.resolve(viewMaker.pageWidth)
        }
        lp.height = childBounds.height.resolve(viewMaker.pageHeight)
        lp.setWeight(childBounds.height.weight)
    }
}
