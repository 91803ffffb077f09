package app.preload

import android.app.Application
import android.view.View
import F4.b_2

internal class ViewAttachCallback(private val application: Application) : b_2 {
    /**
     * Calls inflateViews directly when s5.b_2.c() is true, otherwise defers it through a post.
     */
    override fun a(view: View) {
        if (s5.b_2.c()) {
            AccessibilityViewPreloader.inflateViews(application)
        } else {
            s5.b_2.b().post { AccessibilityViewPreloader.inflateViews(application) }
        }
    }
}
