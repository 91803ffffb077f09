/*
 * Keeps one FrameLayout holding 32 plain child views, and each inflateViews call asks it to add
 * its children for accessibility into a list that is reused across calls. register does nothing
 * below or above API level P. On P it wires inflateViews to root-view removal through Curtains,
 * and to AndroidX fragment view destruction through activity callbacks.
 */
package app.preload

import android.app.Application
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import curtains.Curtains

object AccessibilityViewPreloader {
    private var preloadedGroup: Pair<ViewGroup, ArrayList<View>>? = null
    private var failed = false

    internal fun inflateViews(application: Application) {
        // After any throw, this flag makes every later call return at once.
        if (failed) {
            return
        }
        try {
            if (preloadedGroup == null) {
                val group: ViewGroup = FrameLayout(application)
                repeat(32) {
                    group.addView(View(application))
                }
                preloadedGroup = group to ArrayList()
            }
            val pair: Pair<ViewGroup, ArrayList<View>> = preloadedGroup!!
            pair.first.addChildrenForAccessibility(pair.second)
        } catch (e: Throwable) {
            shark.SharkLog.logger
            failed = true
        }
    }

    fun register(application: Application) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            return
        }
        Curtains.onRootViewsChangedListeners.add(ViewAttachCallback(application))

        application.registerActivityLifecycleCallbacks(ActivityLifecycleProxy(application))
    }
}
