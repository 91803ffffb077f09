/*
 * Shows the label of the selected key, wrapped in a prefix and suffix, and opens a popup list of
 * all labels when tapped. Entries map keys to labels, and labels is a list of their values that
 * setup builds and reloadItems rebuilds whenever the popup closes. Call withItems and
 * withAugmentation first, then setup, which creates the adapter and the click handler. A pick maps
 * the label back to a key and updates the text and onItemSelected.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import app.bridge.ColorIds
import app.portal.builders.ColorResolver
import app.markup.EntryList
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import app.util.DimensionKt
import kotlin.math.min

class Combobox @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {
    private val labels: MutableList<String> = ArrayList()
    private val entries: EntryList<String, String> = EntryList()
    private val underlinePaint = Paint().apply {
        color = 0x30000000
    }

    private var savedBackground: Drawable? = null
    private lateinit var adapter: ToggleItemAdapter

    private var popup: ComboPopup? = null
    private var prefix: String = ""
    private var suffix: String = ""

    var selected: String = ""
    var onItemSelected: ((String) -> Unit)? = null

    init {
        setPadding(horizontalPadding, 0, horizontalPadding, 0)

        val attrs = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        val defaultColor = ColorUtils.setAlphaComponent(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.textPrimary), 221)
        val color = attrs.getColor(0, defaultColor)
        if (color == defaultColor) {
            // apply color only if default one specified
            setTextColor(color)
        }
        attrs.recycle()
    }

    fun withAugmentation(augmPre: String, augmPost: String): Combobox {
        prefix = augmPre
        suffix = augmPost
        return this
    }

    fun withItems(items: EntryList<String, String>): Combobox {
        entries.clear()
        entries.putAll(items)
        return this
    }

    private fun onPopupItemSelected(index: Int) {
        val label = labels[index]
        var selectedLabel = label
        val itemCount: Int = entries.size
        // The chosen label is mapped back to a key by finding the first entry whose value matches.
        // Picking the key that is already selected returns with no side effects, and a label with
        // no match leaves selected as it was.
        for (i in 0 until itemCount) {
            if (entries.valueAt(i) == selectedLabel) {
                if (selected == entries.keyAt(i)) return
                selected = entries.keyAt(i)
                break
            }
        }
        if (selected.isNotEmpty()) selectedLabel = prefix + selectedLabel + suffix
        // Once a non-empty key is chosen, any entry under the empty key is removed, so it drops
        // out of labels when they are rebuilt on dismiss.
        if (entries.containsKey("") && selected.isNotEmpty()) entries.remove("")
        text = selectedLabel
        val onItemSelected: ((String) -> Unit)? = onItemSelected
        onItemSelected?.invoke(selected)
    }

    private fun onBoxClick(v: View?) {
        // hide keyboard
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // hideSoftInputFromWindow returns true when it hid a visible keyboard, so that tap only
        // closes the keyboard and a second tap opens the popup.
        if (imm.hideSoftInputFromWindow(applicationWindowToken, 0)) {
            // return before keyboard get hidden
            return
        }
        // A new popup is built on every tap. showSelected gets -1 from indexOf when the selected
        // key's label is not in labels.
        popup = ComboPopup(this, adapter, this::onPopupItemSelected)
        popup?.setOnDismissListener(this::onPopupDismiss)
        popup?.showSelected(labels.indexOf(entries[selected]))
        setBackgroundColor(ColorResolver.INSTANCE.resolve("colPrimCard"))
    }

    private fun onPopupDismiss() {
        reloadItems()
    }

    private fun reloadItems() {
        background = savedBackground
        labels.clear()
        val values: MutableCollection<String> = ArrayList(entries.size)
        for (entry in entries) {
            values.add(entry.value)
        }
        labels.addAll(values)
        // This is the same list object that setup handed to the adapter, refilled in place before
        // the notification.
        adapter.notifyDataSetChanged()
    }

    override fun onDetachedFromWindow() {
        // close popup if opened
        val popup = popup
        if (popup?.isShowing == true) popup.dismiss()
        super.onDetachedFromWindow()
    }

    override fun draw(canvas: Canvas) {
        val startX: Float = horizontalPadding.toFloat()
        val stopX = (width - horizontalPadding).toFloat()
        // The line is drawn before super.draw so the text paints over it; at a height of 200 px it
        // spans y 162 to 164.
        val startY = 0.81f * height
        val stopY = 0.82f * height
        canvas.drawRect(startX, startY, stopX, stopY, underlinePaint)

        super.draw(canvas)
    }

    /**
     * super.onMeasure is not called, so the size comes from the specs alone and not from the text:
     * width has no default size and height defaults to 56 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var specWidth = widthMeasureSpec
        var specHeight = heightMeasureSpec
        specWidth = measureDimension(specWidth, 0)
        specHeight = measureDimension(specHeight, DimensionKt.dpToPxInt(56))
        setMeasuredDimension(specWidth, specHeight)
    }

    fun setup() {
        labels.clear()
        val values: MutableCollection<String> = ArrayList(entries.size)
        for (entry in entries) {
            values.add(entry.value)
        }
        labels.addAll(values)

        text = prefix + entries[selected] + suffix
        setSingleLine()
        ellipsize= TextUtils.TruncateAt.END

        // reloadItems restores this background each time the popup closes.
        savedBackground = background
        adapter = ToggleItemAdapter(context, labels)
        setOnClickListener(this::onBoxClick)
    }

    companion object {
        private val horizontalPadding = DimensionKt.dpToPxInt(16)

        fun measureDimension(measureSpecification: Int, defaultSize: Int): Int {
            val specMode = View.MeasureSpec.getMode(measureSpecification)
            val specSize = View.MeasureSpec.getSize(measureSpecification)

            // Example: AT_MOST 300 with a default of 168 returns 168, while UNSPECIFIED returns
            // the default, or the spec size when the default is 0.
            return when (specMode) {
                View.MeasureSpec.EXACTLY -> specSize
                View.MeasureSpec.AT_MOST -> if (defaultSize > 0) min(defaultSize, specSize) else specSize
                else -> if (defaultSize == 0) specSize else defaultSize
            }
        }
    }
}
