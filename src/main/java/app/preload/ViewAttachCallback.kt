package app.preload

import android.app.Application
import android.view.View
import curtains.OnRootViewRemovedListener

internal class ViewAttachCallback(private val application: Application) : OnRootViewRemovedListener {
    /**
     * Calls inflateViews directly when leakcanary.internal.isMainThread is true, otherwise defers it through a post.
     */
    override fun onRootViewRemoved(view: View) {
        if (leakcanary.internal.isMainThread) {
            AccessibilityViewPreloader.inflateViews(application)
        } else {
            leakcanary.internal.mainHandler.post { AccessibilityViewPreloader.inflateViews(application) }
        }
    }
}
