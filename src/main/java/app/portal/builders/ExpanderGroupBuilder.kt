/*
 * Builds an ExpanderGroup of child Expanders, optionally wrapped for scrolling. With scroll on,
 * getLayoutResId picks the scroll layout and onAfterInflate inflates an inner expander_group into
 * it as the child container. Without scroll, the inflated view itself is the container. Each child
 * goes through addExpander, and endElement calls finishInflation before the base class closes the
 * element. onBind then passes the singleExpansion and margins flags to the group.
 */
package app.portal.builders

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.R
import com.fenbeza.portal.view.Expander
import com.fenbeza.portal.view.ExpanderGroup

class ExpanderGroupBuilder(viewMaker: ViewMaker, containerViewBuilder: ContainerBuilder) : ContainerBuilder(viewMaker, containerViewBuilder, R.layout.expander_group) {
    /**
     * Set only from "auto" or "no"; any other text throws.
     */
    private var scroll = false
    private var singleExpansion = false
    private var margins = false

    init {
        registerAttribute("scroll", ::setScroll)
        registerAttribute("singleExpansion", ::setSingleExpansion)
        registerAttribute("margins", ::setMargins)
        setAttribute("width", "*")
    }

    private fun setMargins(s: String) {
        margins = s.toBoolean()
    }

    private fun setScroll(s: String) {
        scroll = when (s) {
            "auto" -> true
            "no" -> false
            else -> throw IllegalArgumentException(s)
        }
    }

    private fun setSingleExpansion(s: String) {
        singleExpansion = s.toBoolean()
    }

    override fun onAfterInflate() {
        if (scroll) {
            // Inflated without attaching, so it gets the outer view's layout params and is then
            // added once by hand.
            val child = viewMaker.inflater.inflate(R.layout.expander_group, inflatedView as ViewGroup, false) as ViewGroup
            (inflatedView as ViewGroup).addView(child)
            childContainer = child
            inflatedView.isVerticalFadingEdgeEnabled = true
        } else {
            childContainer = inflatedView as ViewGroup
        }
    }

    /**
     * Every child must be an Expander, or the cast throws.
     */
    override fun addView(view: View) {
        (childContainer as ExpanderGroup).addExpander(view as Expander)
    }

    /**
     * A weighted width becomes match_parent. The height weight becomes the layout weight, e.g.
     * weight 1 gives 1f next to the resolved height.
     */
    override fun addViewWithParams(child: View, childBounds: LayoutBounds) {
        val params = child.layoutParams as LinearLayoutCompat.LayoutParams
        params.width = if (childBounds.width.weight > 0) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            childBounds.width.resolve(viewMaker.pageWidth)
        }

        params.height = childBounds.height.resolve(viewMaker.pageHeight)
        params.weight = childBounds.height.weight.toFloat()
    }

    override fun endElement() {
        (childContainer as ExpanderGroup).finishInflation()
        super.endElement()
    }

    /**
     * Reads scroll on each call, so the scroll attribute must already be applied for the scroll
     * layout to be chosen.
     */
    override fun getLayoutResId(): Int =
            if (scroll) R.layout.expander_group_scroll else super.getLayoutResId()

    override fun onBind() {
        (childContainer as ExpanderGroup).singleExpansion = singleExpansion
        (childContainer as ExpanderGroup).makeExpanderMargins = margins
    }
}
