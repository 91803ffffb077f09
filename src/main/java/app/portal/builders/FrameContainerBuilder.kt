/*
 * Lays out children in a frame, placing each one by its own vAlign and hAlign attributes and
 * sizing it from its bounds. The two gravity fields are state for one child at a time.
 * onBeforeChild resets them to centre, the attribute handlers registered on the child may
 * overwrite them, and addViewWithParams combines them into the child's gravity. If that order is
 * broken, a child takes another child's alignment.
 */
package app.portal.builders

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.bridge.StringIds

open class FrameContainerBuilder @JvmOverloads constructor(viewMaker: ViewMaker, containerViewBuilder: ContainerBuilder, type: Int = StringIds.frameBox) : ContainerBuilder(viewMaker, containerViewBuilder, type) {

    private var verticalGravity = 0
    private var horizontalGravity = 0

    override fun onAfterInflate() {
        // Does not call the parent's onAfterInflate; the inflated view itself becomes the
        // container that holds the children.
        childContainer = inflatedView as ViewGroup
    }

    override fun registerChildAttributes(childBuilder: ViewElement) {
        // Each handler captures this builder, so the child's alignment values update this frame's
        // gravity fields.
        childBuilder.registerAttribute("vAlign") { v: String -> setVAlign(this, v) }
        childBuilder.registerAttribute("hAlign") { v: String -> setHAlign(this, v) }
    }

    private fun setHorizontalGravity(v: String) {
        // "start" maps to LEFT, not START, so it is not mirrored in right-to-left layouts; any
        // other value throws IllegalArgumentException with the value as the message.
        horizontalGravity = when (v) {
            "start" -> Gravity.LEFT
            "end" -> Gravity.RIGHT
            "center" -> Gravity.CENTER_HORIZONTAL
            else -> throw IllegalArgumentException(v)
        }
    }

    private fun setVerticalGravity(v: String) {
        verticalGravity = when (v) {
            "start" -> Gravity.TOP
            "end" -> Gravity.BOTTOM
            "center" -> Gravity.CENTER_VERTICAL
            else -> throw IllegalArgumentException(v)
        }
    }

    override fun onBeforeChild() {
        // Centre is the default for every child, so an alignment set for one child does not carry
        // over to the next.
        verticalGravity = Gravity.CENTER_VERTICAL
        horizontalGravity = Gravity.CENTER_HORIZONTAL
    }

    override fun addViewWithParams(childView: View, childBounds: LayoutBounds) {
        val layoutParams= childView.layoutParams as FrameLayout.LayoutParams

        // Example: hAlign "end" with no vAlign gives RIGHT or CENTER_VERTICAL, so the child sits
        // right-aligned and vertically centred.
        layoutParams.gravity = horizontalGravity or verticalGravity

        // Any positive weight fills the frame on that axis, so weights are not split between
        // children here.
        if (childBounds.width.weight() > 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.width = childBounds.width.resolve(viewMaker.pageWidth)
        }

        if (childBounds.height.weight() > 0) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height = childBounds.height.resolve(viewMaker.pageHeight)
        }
    }

    override fun onBind() {}


    companion object {

        fun setHAlign(builder: FrameContainerBuilder, v: String) {
            builder.setHorizontalGravity(v)
        }

        fun setVAlign(builder: FrameContainerBuilder, v: String) {
            builder.setVerticalGravity(v)
        }

    }

}
