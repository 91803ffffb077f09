package app.portal.builders

import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import app.ui.state.IndexedArrayMap
import app.util.DimensionKt
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Base class for all XML view elements created by [ViewMaker].
 *
 * This class handles the lifecycle of an element:
 * 1.  **Parsing**: Receives attributes from the XML parser.
 * 2.  **Layout Definition**: Calculates the style, size, and margins.
 * 3.  **Inflation & Binding**: Inflates a concrete Android View from a layout resource.
 * 4.  **View Registration & Binding**: Applies stored styles, delegates view-specific setup
 *     (like click listeners) to subclasses, and adds itself to its parent when the element ends.
 *
 * @property viewMaker The central factory and state manager for the entire layout creation process.
 * @property parent The parent [ContainerBuilder] to which this element belongs.
 * @property layoutResId The resource ID of the layout file to inflate.
 */
abstract class ViewElement(
    protected val viewMaker: ViewMaker,
    private val parent: ContainerBuilder?,
    private val layoutResId: Int,
) : ViewMaker.ElementHandler {

    private val tag = "mopo-${this::class.java.simpleName}"

    /** A map of XML attribute names to their corresponding handler functions. */
    private val attributes: IndexedArrayMap<String, (String) -> Any> = IndexedArrayMap(
            *arrayOf(
                    "height" to ::setHeight,
                    "margin" to ::setMargin,
                    "padding" to ::setPadding,
                    "width" to ::setWidth,
            )
    )

    /** The layout object that holds the calculated size, margins, and padding. */
    val style = if (parent == null) LayoutBounds.empty() else LayoutBounds()

    /** The concrete Android [View] that has been inflated from the layout resource. */
    lateinit var inflatedView: View

    // --- Common Visual Attributes ---

    private val backgroundColor by AttributeDelegate<Int>("bgColor", 0) {
        ColorResolver.INSTANCE.resolve(it)
    }

    private val backgroundOpacity by AttributeDelegate<Int>("bgOpacity", 255) {
        // Parsed as hex and masked to one byte, so "80" gives 128 and "180" also gives 128.
        it.toInt(16) and 0xFF
    }

    private val visibility by AttributeDelegate<Int>("visibility", View.VISIBLE) {
        // An unknown value fails at parse time rather than falling back to visible.
        when (it) {
            "hidden" -> View.INVISIBLE
            "visible" -> View.VISIBLE
            "collapsed" -> View.GONE
            else -> throw IllegalArgumentException(it)
        }
    }

    val id by AttributeProperty<String?>("id", null) { it }
    /**
     * Only "true", ignoring case, keeps the view enabled; any other value, including "yes",
     * disables it.
     */
    private val disabled by AttributeDelegate<Boolean>("enabled", false) { !it.toBoolean() }
    private val onClickAction by AttributeProperty<String?>("onClick", null) { it }

    protected var cornerRadii by AttributeDelegate<FloatArray>("cornerRadius", floatArrayOf()) {
        parseCornerRadii(it)
    }

    private val elevation by AttributeDelegate<Int>("elevation", 0) { DimensionKt.dpToPxInt(it.toInt()) }
    private val backgroundImage by AttributeProperty<String?>("background", null) { it }

    /** Registers this element as the current handler of the [ViewMaker]. */
    init {
        // Runs after this class's property initializers, so all delegates have already registered
        // their attributes, but subclass properties are not yet initialized when the handler is
        // pushed.
        viewMaker.pushHandler(this)
    }

    /**
     * A hook called after the layout is inflated and common attributes are applied.
     * Subclasses override this to perform view-specific setup, like adding listeners.
     */
    abstract fun onBind()

    /** Returns true if this element has an "onClick" action defined in the XML. */
    fun hasOnClickAction(): Boolean = onClickAction != null

    private fun setHeight(height: String) {
        style.setHeight(TabSize.parse(height))
    }

    /** Inflates this element's layout resource against the parent's child container. */
    private fun inflateView() {
        val inflater = viewMaker.inflater
        // Requires a non-null parent. The view is not attached here; the parent attaches it in
        // endElement.
        inflatedView = inflater.inflate(getLayoutResId(), parent!!.childContainer, false)
    }

    private fun setMargin(value: String) {
        style.setMarginRect(RectSpec.parse(value))
    }

    private fun setPadding(value: String) {
        style.setPaddingRect(RectSpec.parse(value))
    }

    /** Parses either a single radius or four comma-separated radii (in dp) into eight pixel values. */
    private fun parseCornerRadii(value: String): FloatArray {
        try {
            // A single value such as "8" becomes eight equal pixel radii. Any parse failure, not
            // only a list, falls through to the four-value path.
            val dim = DimensionKt.dpToPxInt(value.toInt()).toFloat()
            return FloatArray(8) { dim }
        } catch (ex: Exception) {
            val parts = value.split(",")
            // Throws IllegalStateException unless there are exactly four comma-separated parts.
            check(parts.size == 4)

            // Each radius is doubled into an x/y pair, so "4,4,0,0" becomes [4,4,4,4,0,0,0,0] in
            // pixels, the eight values GradientDrawable expects.
            val cornerRadii =
                    parts.map { DimensionKt.dpToPxInt(it.trim().toInt()).toFloat() }.flatMap { listOf(it, it) }

            return cornerRadii.toFloatArray()
        }
    }

    private fun setWidth(width: String) {
        style.setWidth(TabSize.parse(width))
    }

    /**
     * Registers a handler for a specific attribute, allowing subclasses to define how they respond
     * to their unique XML attributes.
     * @param attrName The name of the attribute (e.g., "id", "width").
     * @param handler A lambda function to execute with the attribute's value.
     */
    fun registerAttribute(attrName: String, handler: (String) -> Any) {
        // A later registration under the same name replaces the earlier handler, including the
        // built-in ones.
        attributes[attrName] = handler
    }

    /** The layout to inflate; subclasses that pick one by their attributes override this. */
    protected open fun getLayoutResId(): Int = layoutResId

    /** A hook called before the view is inflated. */
    open fun onBeforeInflate() = Unit

    /** A hook called after the view is inflated. */
    open fun onAfterInflate() = Unit

    /**
     * Applies a solid background color to the inflated view, rounded when corner radii are given.
     * @param color The background color.
     * @param opacity The alpha component applied to the color.
     * @param elevation The elevation in pixels; only applied when positive.
     * @param cornerRadii The corner radii; an empty array means square corners.
     */
    open fun applyBackground(
            color: Int,
            opacity: Int,
            elevation: Int,
            cornerRadii: FloatArray,
    ) {
        // Opacity replaces the color's own alpha rather than scaling it.
        val bg = ColorUtils.setAlphaComponent(color, opacity)

        if (cornerRadii.isNotEmpty()) {
            val drawable =
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        this.cornerRadii = cornerRadii
                        setColor(bg)
                    }
            inflatedView.background = drawable
        } else {
            inflatedView.setBackgroundColor(bg)
        }

        // Zero or negative leaves the view's existing elevation untouched.
        if (elevation > 0) {
            inflatedView.elevation = elevation.toFloat()
        }
    }

    override fun endElement() {
        // Pops before handing to the parent, so the parent is the current handler again when it
        // receives the child. A null parent throws here.
        viewMaker.popHandler(this)
        parent!!.addChild(this)
    }

    /**
     * Layout params only exist after inflating against the parent's container, and onBind runs
     * last so subclasses see the styled view. Attributes are read from the delegates here, so any
     * setAttribute call after this point never reaches the view.
     */
    override fun startElement() {
        onBeforeInflate()
        inflateView()
        onAfterInflate()
        applyLayoutParams(inflatedView, style)
        applyAttributes()
        onBind()
    }

    override fun addChild(tagName: String) {
        throw UnsupportedOperationException("${javaClass.simpleName} $tagName")
    }

    override fun setAttribute(attribute: String, value: String) {
        // Unknown attribute names are ignored silently.
        val handler = attributes[attribute] ?: return
        handler.invoke(value)
    }

    /**
     * Applies the padding and margins of a calculated [LayoutBounds] object to the Android [view].
     * Margins require the view's layout params to be [ViewGroup.MarginLayoutParams].
     */
    private fun applyLayoutParams(view: View, bounds: LayoutBounds) {
        val pageWidth = viewMaker.pageWidth
        val pageHeight = viewMaker.pageHeight

        // The ViewGroup.LayoutParams holds width, height, and margins.
        val layoutParams = view.layoutParams

        // 1. Apply Padding: Set the view's internal padding.
        if (bounds.hasPadding()) {
            val rect = bounds.getPaddingRect(pageWidth, pageHeight)
            view.setPadding(rect.left, rect.top, rect.right, rect.bottom)
        }

        // 2. Apply Margins
        if (bounds.hasMargin()) {
            // Throws ClassCastException if the parent's container does not produce
            // MarginLayoutParams.
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            val rect = bounds.getMarginRect(pageWidth, pageHeight)
            marginLayoutParams.leftMargin = rect.left
            marginLayoutParams.topMargin = rect.top
            marginLayoutParams.rightMargin = rect.right
            marginLayoutParams.bottomMargin = rect.bottom
        }
    }

    private fun applyAttributes() {

        // --- Apply Styles ---
        if (backgroundColor != 0) {
            applyBackground(
                    backgroundColor,
                    backgroundOpacity,
                    elevation,
                    cornerRadii,
            )
        }

        inflatedView.visibility = visibility
        if (disabled) inflatedView.isEnabled = false
        onClickAction?.let { action ->
            val page = viewMaker.page
            inflatedView.setOnClickListener { page.navigate(action) }
        }

        // --- Apply background image using ImageLoader ---
        backgroundImage?.let { src ->
            val imageLoader = viewMaker.imageLoader

            // Check if the view has already been measured and laid out.
            if (inflatedView.isLaidOut && !inflatedView.isLayoutRequested) {
                // If the view is ready, load the image immediately.
                val width = inflatedView.width
                val height = inflatedView.height
                imageLoader.onSizeResolved(false, src, Point(width, height)) { tag, srcName, image ->
                    inflatedView.background = image
                }
            } else {
                // If the view is not ready, wait for its layout to be calculated.
                inflatedView.addOnLayoutChangeListener(
                        object : View.OnLayoutChangeListener {
                            // Fires on the first layout pass, then removes itself, so later size
                            // changes do not reload the image.
                            override fun onLayoutChange(
                                    v: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int,
                            ) {
                                // The view has its final size. We can stop listening for changes.
                                v.removeOnLayoutChangeListener(this)

                                // Now that the view has its dimensions, create the request.
                                val width = inflatedView.width
                                val height = inflatedView.height
                                imageLoader.onSizeResolved(false, src, Point(width, height)) {
                                        tag,
                                        srcName,
                                        image ->
                                    inflatedView.background = image
                                }
                            }
                        },
                )
            }
        }
    }

    /** A delegate for properties that are settable, making them behave like class members. */
    inner class AttributeDelegate<T>(attr: String, initial: T? = null, parser: (String) -> T) :
            ReadOnlyProperty<ViewElement, T> {
        private var value: T? = initial

        init {
            // This runs while the outer class is still being constructed, so `attributes` must be
            // declared above every delegated property or the map is still null here.
            attributes[attr] = { value = parser.invoke(it) }
        }

        override fun getValue(thisRef: ViewElement, property: KProperty<*>): T {
            // Throws only when there was no initial value and the attribute was never set.
            return value ?: throw IllegalStateException()
        }

        /**
         * Allows delegated properties such as cornerRadii to be declared as var.
         */
        operator fun setValue(thisRef: ViewElement, property: KProperty<*>, value: T) {
            this.value = value
        }
    }

    /** A delegate for read-only properties that are set during parsing and cannot be changed. */
    inner class AttributeProperty<T>(attr: String, initial: T? = null, parser: (String) -> T?) :
            ReadOnlyProperty<ViewElement, T?> {
        private var value: T? = initial

        init {
            attributes[attr] = { value = parser.invoke(it) }
        }

        /**
         * Returns null when the attribute never appeared.
         */
        override fun getValue(thisRef: ViewElement, property: KProperty<*>): T? = value
    }
}
