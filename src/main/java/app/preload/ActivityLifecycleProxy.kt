/*
 * Activity lifecycle callbacks that, for each created activity, hook AndroidX fragment view
 * destruction so that each such event runs AccessibilityViewPreloader.inflateViews. Every other
 * callback goes to a dynamic proxy built over the same interface, so none of them needs its own
 * body here.
 */
package app.preload

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.reflect.Proxy
import leakcanary.internal.onAndroidXFragmentViewDestroyed

class ActivityLifecycleProxy(private val application: Application) : Application.ActivityLifecycleCallbacks {
    /**
     * Dynamic proxy that implements only ActivityLifecycleCallbacks, with its handler from
     * leakcanary.internal.NO_OP_HANDLER. It receives every callback this class forwards.
     */
    private val proxy = Proxy.newProxyInstance(
        Application.ActivityLifecycleCallbacks::class.java.classLoader,
        arrayOf(Application.ActivityLifecycleCallbacks::class.java),
        leakcanary.internal.NO_OP_HANDLER
    ) as Application.ActivityLifecycleCallbacks

    /**
     * The hook is set once per activity at creation, and the lambda captures only the application,
     * so the preloader builds its views from the application context.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activity.onAndroidXFragmentViewDestroyed {
            AccessibilityViewPreloader.inflateViews(application)
        }
    }

    override fun onActivityDestroyed(activity: Activity) = proxy.onActivityDestroyed(activity)
    override fun onActivityPaused(activity: Activity) = proxy.onActivityPaused(activity)
    override fun onActivityResumed(activity: Activity) = proxy.onActivityResumed(activity)
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)  {
        proxy.onActivitySaveInstanceState(activity, outState)
    }
    override fun onActivityStarted(activity: Activity) = proxy.onActivityStarted(activity)
    override fun onActivityStopped(activity: Activity) = proxy.onActivityStopped(activity)
}
