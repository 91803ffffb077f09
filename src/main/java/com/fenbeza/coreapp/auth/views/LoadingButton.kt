/*
 * A FrameLayout that swaps one inflated button with a MopoProgressBar it creates itself. Enabled
 * state, clicks and the click listener are all delegated to the button. Every click first hides
 * the soft keyboard and clears focus. The context must be an Activity, because setOnClickListener
 * casts it.
 */
package com.fenbeza.coreapp.auth.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.bridge.DimenIds
import app.util.ContextExtensionsKt
import app.util.ResourcesKt
import com.fenbeza.views.MopoProgressBar
import com.fenbeza.views.ContentSwitchKt

class LoadingButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val progressBar: MopoProgressBar

    private lateinit var button: View

    init {
        progressBar = MopoProgressBar(context, null)
        progressBar.layoutParams = LayoutParams(
            ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(context.resources), DimenIds.progressSize),
            ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(context.resources), DimenIds.progressSize),
            Gravity.CENTER
        )
        progressBar.visibility = View.INVISIBLE
        // The progress bar is added during construction, before the inflater adds the XML
        // children. That puts it at index 0 and the button at index 1.
        addView(progressBar)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout XML must declare exactly one child, which becomes the button.
        check(childCount == 2)
        button = getChildAt(1)
    }

    private fun hideKeyboardAndClick(activity: Activity, listener: OnClickListener?, view: View) {
        activity.currentFocus?.let { focus ->
            val inputManager = ContextCompat.getSystemService(activity, InputMethodManager::class.java)!!
            inputManager.hideSoftInputFromWindow(focus.windowToken, 0)
            focus.clearFocus()
        }
        listener?.onClick(view)
    }

    fun showProgress(andThen: (() -> Unit)? = null) {
        // Does nothing while the button is VISIBLE. Otherwise it calls switchView with the
        // progress bar first, then re-enables the button and runs andThen in the callback.
        if (button.visibility == View.VISIBLE) return
        ContentSwitchKt.switchView(progressBar, button) {
            button.setEnabled(true)
            andThen?.invoke()
        }
    }

    fun showButton(andThen: (() -> Unit)? = null) {
        // Does nothing while the progress bar is VISIBLE. The argument order is the reverse of
        // showProgress.
        if (progressBar.visibility == View.VISIBLE) return
        ContentSwitchKt.switchView(button, progressBar) { andThen?.invoke() }
    }

    // Callers' names: startLoading shows the spinner, stopLoading brings the button back.
    fun startLoading(andThen: (() -> Unit)? = null) = showButton(andThen)

    fun stopLoading(andThen: (() -> Unit)? = null) = showProgress(andThen)

    override fun isEnabled() = button.isEnabled

    override fun performClick() = button.performClick()

    override fun setEnabled(enabled: Boolean) {
        button.setEnabled(enabled)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Throws ClassCastException when the view was inflated with a non-Activity context.
        val activity = context as Activity
        button.setOnClickListener { view ->
            hideKeyboardAndClick(activity, l, view)
        }
    }
}
