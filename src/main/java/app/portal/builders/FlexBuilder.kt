/*
 * Base for builders whose children sit in a FlexboxLayout, with optional scrolling. With scroll
 * on, getLayoutResId uses the subclass's layoutResource, and onAfterInflate inflates a plain
 * flexbox into it as the child container. Each child may set an align attribute, which
 * onBeforeChild resets to center and addViewWithParams turns into align-self. onBind maps
 * mainAlign to justifyContent and, for clickable elements, adds the theme's selectable background.
 */
package app.portal.builders

import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.R
import app.util.ContextExtensionsKt
import app.util.DrawableKt
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent

abstract class FlexBuilder(viewMaker: ViewMaker, containerViewBuilder: ContainerBuilder, layoutId: Int = R.layout.flexbox)
    : ContainerBuilder(viewMaker, containerViewBuilder, layoutId) {

    private var scroll = false
    /**
     * Holds the align of the child being added; it is shared across children and reset before each
     * one.
     */
    private var childAlign = Gravity.CENTER
    private var mainAlign = Gravity.START

    abstract val layoutResource: Int

    init {
        registerAttribute("mainAlign", ::setMainAlign)
        registerAttribute("scroll", ::setScroll)
    }

    private fun setChildAlign(s: String) {
        childAlign = when (s) {
            "start" -> Gravity.START
            "center" -> Gravity.CENTER
            "end" -> Gravity.END
            else -> throw IllegalArgumentException(s)
        }
    }

    private fun setMainAlign(s: String) {
        when (s) {
            // "start" leaves the current value unchanged
            "start" -> {}
            "center" -> mainAlign = Gravity.CENTER
            "end" -> mainAlign = Gravity.END
            else -> throw IllegalArgumentException(s)
        }
    }

    private fun setScroll(s: String) {
        when (s) {
            "auto" -> scroll = true
            "no" -> scroll = false
            else -> throw IllegalArgumentException("scroll: $s")
        }
    }

    /**
     * Reports whether the scroll attribute chose the scrolling layout.
     */
    fun isScroll(): Boolean {
        return this.scroll
    }

    override fun onAfterInflate() {
        val child: ViewGroup = if (scroll) {
            val view = viewMaker.inflater.inflate(R.layout.flexbox, inflatedView as ViewGroup, false) as ViewGroup
            (inflatedView as ViewGroup).addView(view)
            view
        } else {
            inflatedView as ViewGroup
        }

        childContainer = child
    }

    /**
     * The child's "align" writes to this builder's childAlign. It only reaches that child if
     * applied after onBeforeChild and before addViewWithParams.
     */
    override fun registerChildAttributes(child: ViewElement) {
        child.registerAttribute("align", ::setChildAlign)
    }

    override fun onBeforeChild() {
        this.childAlign = Gravity.CENTER
    }

    override fun addViewWithParams(child: View, childBounds: LayoutBounds) {
        val params = child.layoutParams as FlexboxLayout.LayoutParams

        when (childAlign) {
            // Raw values follow the flexbox AlignItems constants: FLEX_START 0, FLEX_END 1, CENTER
            // 2.
            Gravity.CENTER -> params.setAlignSelf(2)
            Gravity.START -> params.setAlignSelf(0)
            Gravity.END -> params.setAlignSelf(1)
        }

        // Children keep their measured size instead of shrinking when a line overflows.
        params.setFlexShrink(0.0f)
    }

    override fun onBind() {
        (childContainer as FlexboxLayout).setJustifyContent(when (mainAlign) {
            Gravity.START -> JustifyContent.FLEX_START
            Gravity.CENTER -> JustifyContent.CENTER
            Gravity.END -> JustifyContent.FLEX_END
            else -> throw IllegalStateException(mainAlign.toString())
        })

        if (this.hasOnClickAction()) {
            val outValue = TypedValue()
            inflatedView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)

            // With no existing background, the selectable resource is set alone and onBind returns
            // here.
            val oldBackground = inflatedView.background ?: run {
                inflatedView.setBackgroundResource(outValue.resourceId)
                return
            }

            val context = ContextExtensionsKt.wrapDrawableContext(inflatedView.context)
            val newBackground = DrawableKt.getDrawableOrThrow(context, outValue.resourceId)
            // LayerDrawable draws in array order, so the selectable highlight is drawn over the
            // old background.
            inflatedView.background = LayerDrawable(arrayOf(oldBackground, newBackground))
        }
    }

    /**
     * Without scroll, the base uses the constructor's layoutId, which defaults to
     * R.layout.flexbox.
     */
    override fun getLayoutResId(): Int =
            if (scroll) layoutResource else super.getLayoutResId()
}
