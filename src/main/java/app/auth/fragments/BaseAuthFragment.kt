/*
 * Gives sign-in screens a shared base: it finds the root view, gets the auth flow from the host
 * activity, adds itself to that flow in onStart and removes itself in onResume. It also keeps at
 * most one stored indefinite snackbar that its action, a tap on its body or hideSnackbar can
 * dismiss. Subclasses supply calculateContentInset, and updateContentInset stores the result in
 * contentInset, which others can read but only this class sets.
 */
package app.auth.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.auth2.AuthFlow
import app.bridge.ColorIds
import app.bridge.StyleIds
import app.resource.IdRes
import app.screen.BaseScreenFragment
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import com.google.android.material.snackbar.Snackbar
import com.fenbeza.coreapp.BaseActivity

abstract class BaseAuthFragment(layoutId: Int, rootId: Int) : BaseScreenFragment(layoutId) {
    protected val root: View by ViewIdProperty(rootId)
    /**
     * The cast requires the host activity to be a BaseActivity; any other host throws
     * ClassCastException on first access.
     */
    protected val authComponent: AuthFlow by lazy { (requireActivity() as BaseActivity).connectionController }
    // The name the forms use for the root view.
    protected val rootView: View get() = root
    /**
     * Holds the snackbar last shown so hideSnackbar can dismiss it; null means none is tracked.
     */
    private var snackbar: Snackbar? = null

    var contentInset: Int = 0
        private set

    open fun updateContentInset() {
        contentInset = calculateContentInset()
    }

    abstract fun calculateContentInset(): Int

    override fun onStart() {
        super.onStart()
        authComponent.addFragment(this)
    }

    override fun onResume() {
        super.onResume()
        authComponent.removeFragment(this)
    }

    fun hideSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    protected fun showSnackbar(text: String) {
        val snackbar = Snackbar.make(root, text, Snackbar.LENGTH_INDEFINITE).apply {
            view.setBackgroundColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(root.context), ColorIds.snackbarBackground))
            setActionTextColor(Color.WHITE)
            // The non-null assertion throws if the snackbar layout has no view with this id.
            view.findViewById<TextView>(IdRes.snackbarText)!!.setTypeface(null, Typeface.BOLD)
            setAction(StyleIds.snackbarDismiss) {
                // The field is cleared before dismissing, so a later hideSnackbar does not act on
                // a snackbar already closed.
                this@BaseAuthFragment.snackbar = null
                dismiss()
            }
            show()
        }
        // A tap anywhere on the snackbar body closes it the same way as its action.
        snackbar.view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@BaseAuthFragment.snackbar = null
                snackbar.dismiss()
            }
        })
        this.snackbar = snackbar
    }
}
