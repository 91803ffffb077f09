/*
 * Shows a strip of toggle icons, one per drawable name, and keeps one of them checked as the
 * selection. setItems scales and builds the toggles, and setSelectedIndex marks a choice without
 * notifying anyone. A click goes through onClick, which animates the underline and passes it a
 * callback that reports the new index to the listener. The scroll view forwards its offsets to the
 * underline, and after the first layout the underline is sized from the selected toggle, which is
 * then scrolled toward the center.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.bridge.DimenIds
import bridge.LayoutIds
import app.bridge.ViewIds
import app.util.ContextExtensionsKt
import app.util.DrawableKt

class AvatarPicker(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val container: LinearLayout
    private val underline: AvatarUnderline
    private val scrollView: AvatarScrollView

    private lateinit var selectedAvatar: IconToggle
    private var scale: Float = 1f

    var listener: OnAvatarSelectedListener? = null
    var selected: Int = 0

    init {
        orientation = VERTICAL
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutIds.avatarPickerLayout, this)
        container = findViewById(ViewIds.avatarContainer)
        underline = findViewById(ViewIds.underline)
        scrollView = findViewById(ViewIds.scrollView)

        // delegate all scrolling to the underline
        scrollView.onScrolled = underline::setScrollOffset

        // The deferred branch reads selectedAvatar when the first layout finishes, so
        // setSelectedIndex must have run by then, since reading an unset lateinit property throws.
        // The listener removes itself, so this sizing and scrolling happen only once.
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    underline.setLayout(selectedAvatar.width, selectedAvatar.iconWidth)
                    scrollToSelected()
                }
            })
        } else {
            underline.setLayout(selectedAvatar.width, selectedAvatar.iconWidth)
            scrollToSelected()
        }
    }

    var scroll: Int
        get() = scrollView.scrollX
        set(value) {
            scrollView.setRestoredScrollX(value)
        }

    private fun addAvatars(names: Array<String>) {
        val padding = (scale * context.resources.getDimensionPixelSize(DimenIds.avatarPadding)).toInt()
        container.setPadding(0, padding, 0, padding)
        for (name in names) {
            val icon = DrawableKt.getDrawableByName(ContextExtensionsKt.wrapDrawableContext(context), name)
            val avatar = IconToggle(context, icon, scale)
            avatar.setLayoutParams(
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            )
            container.addView(avatar)
            avatar.setOnClickListener(this::onClick)
        }
    }

    private fun scrollToSelected() {
        val centerX = width / 2
        // This is the left edge the selected toggle needs for its center to sit at the picker's
        // center.
        val xOffset = centerX - selectedAvatar.width / 2

        // get position of selected avatar
        var avatarIndex = 0
        val childCount: Int = container.getChildCount()
        // Only the first checked child counts, and with none checked the index stays 0.
        for (i in 0 until childCount) {
            val child: IconToggle = container.getChildAt(i) as IconToggle
            if (child.isChecked) {
                avatarIndex = i
                break
            }
        }

        // get correct offset
        val scrollOffset = selectedAvatar.width * avatarIndex - xOffset
        val scrollX = if (scrollOffset > 0) scrollOffset else 0

        // update scroll
        scrollView.restoreScroll(scrollX)
        underline.setPosition(avatarIndex)
    }

    private fun selectAt(position: Int, callback: ((Int) -> Unit)?) {
        // The underline animates only when a previous selection exists and a callback is given, so
        // setSelectedIndex, which passes null, changes the selection silently.
        if (::selectedAvatar.isInitialized && callback != null) {
            underline.animateToPosition(position, callback)
        }
        selectedAvatar = container.getChildAt(position) as IconToggle
        selectedAvatar.setChecked(true)
    }

    fun setSelectedIndex(index: Int) {
        if (container.childCount != 0) {
            if (::selectedAvatar.isInitialized) selectedAvatar.setChecked(false)
            selected = index
            selectAt(index, null)
        }
    }

    fun setItems(items: Array<String>) {
        val height = resources.getDimensionPixelSize(DimenIds.avatarHeight)
        val widget = DrawableKt.getDrawableByName(ContextExtensionsKt.wrapDrawableContext(context), items[0])
        // Example: an avatar height of 96 px and a drawable intrinsic height of 64 px give a scale
        // of 1.5. An empty array throws at items[0], and repeated calls append toggles rather than
        // replacing them.
        scale = height.toFloat() / widget.intrinsicHeight
        underline.setScale(scale)
        addAvatars(items)
    }

    fun onClick(avatar: View) {
        val currentPosition = container.indexOfChild(selectedAvatar)
        val viewPosition = container.indexOfChild(avatar)
        // During an animation the click is ignored, and the clicked toggle stays checked only if
        // it is the current selection.
        if (underline.isAnimating()) {
            (avatar as IconToggle).setChecked(currentPosition == viewPosition)
            return
        }
        selectedAvatar.setChecked(false)
        if (currentPosition != viewPosition) {
            selected = viewPosition
            // The listener is captured here, so the callback reports to the listener that was set
            // at click time.
            val listener = listener
            selectAt(
                viewPosition,
                { position: Int -> listener?.onAvatarSelected(position) }
            )
        } else {
            (avatar as IconToggle).setChecked(true)
        }
    }

    interface OnAvatarSelectedListener {
        fun onAvatarSelected(position: Int)
    }
}
