/*
 * Builds an Expander container from child sections tagged header, headerexpanded and body.
 * addChild moves a section counter as each tag opens. addView stores the section's view instead of
 * adding it to a container. At the first endElement in the body section, the stored views and the
 * expanded flag are handed to the Expander. The next endElement closes the element through the
 * base class. onBind settles the expanded flag and, with an expanderId, links it to the page.
 */
package app.portal.builders

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.R
import com.fenbeza.portal.view.Expander

class ExpanderBuilder(viewMaker: ViewMaker, containerViewBuilder: ContainerBuilder) : ContainerBuilder(viewMaker, containerViewBuilder, R.layout.expander) {
    private var headerView: View? = null
    private var headerExpandedView: View? = null
    private var bodyView: View? = null
    /**
     * 0 before any section, 1 header, 2 expanded header, 3 body, 4 once the Expander is
     * configured.
     */
    private var section = 0
    private var expanded: Boolean? = null
    private var expanderId: String? = null

    init {
        registerAttribute("expanded", ::setExpanded)
        registerAttribute("expanderId", ::setExpanderId)
        setAttribute("width", "*")
    }

    private fun setExpanded(value: String) {
        // Only "true", in any letter case, gives true; any other text gives false.
        expanded = value.toBoolean()
    }

    private fun setExpanderId(value: String) {
        expanderId = value
    }

    override fun onAfterInflate() {
        childContainer = inflatedView as ViewGroup
    }

    /**
     * A view outside a section (0 or 4) throws; a second view in the same section replaces the
     * first.
     */
    override fun addView(view: View) {
        when (section) {
            1 -> headerView = view
            2 -> headerExpandedView = view
            3 -> bodyView = view
            else -> throw IllegalStateException(section.toString())
        }
    }

    /**
     * Children fill the width. Wrap or match heights both become wrap_content, so content sets the
     * height; other heights resolve against the page height.
     */
    override fun addViewWithParams(child: View, childBounds: LayoutBounds) {
        val params = child.layoutParams as FrameLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (childBounds.height.value == ViewGroup.LayoutParams.WRAP_CONTENT || childBounds.height.value == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            params.height = childBounds.height.resolve(viewMaker.pageHeight)
        }
    }

    /**
     * endElement in the header sections does nothing. Header and body are required here, the
     * expanded header is optional, and expanded must already be non-null.
     */
    override fun endElement() {
        if (section == 3) {
            (childContainer as Expander)
                    .setCollapsedHeader(headerView!!)
                    .setExpandedHeader(headerExpandedView)
                    .setContent(bodyView!!)
                    .setExpanded(expanded!!)

            section = 4
        } else if (section == 4) {
            super.endElement()
        }

    }

    override fun addChild(tagName: String) {
        // Tag names match case-sensitively; any other tag goes to the base addChild.
        if ("header" == tagName) {
            section = 1
        } else if ("headerexpanded" == tagName) {
            section = 2
        } else if ("body" == tagName) {
            section = 3
        } else {
            super.addChild(tagName)
        }
    }

    /**
     * Acts only in the body section. An expanded attribute wins over the page. Otherwise page["x"]
     * = "true" for expanderId "x" opens it, and a missing or other value keeps it collapsed.
     */
    override fun onBind() {
        if (section == 3) {
            if (expanderId != null) {
                val isExpanded = viewMaker.page[expanderId!!]?.toBoolean() ?: false
                if (expanded == null) {
                    expanded = isExpanded
                }
                val expander = inflatedView as Expander
                // The supplier reads isExpanded on each call, so the page sees the user's later
                // toggles.
                viewMaker.page.putValueSupplier(expanderId!!) { expander.isExpanded.toString() }
            } else {
                if (expanded == null) {
                    expanded = false
                }
            }
        }
    }
}
