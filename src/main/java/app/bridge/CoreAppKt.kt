package app.bridge

import android.content.Context
import app.portal2.ServiceHost
import com.fenbeza.coreapp.CoreApplication

/**
 * Throws ClassCastException when the application object is not a CoreApplication.
 */
fun Context.getCoreApplication(): CoreApplication<*> {
    return applicationContext as CoreApplication<*>
}

@Suppress("UNCHECKED_CAST")
fun Context.getServiceLocator(): ServiceHost {
    return (applicationContext as CoreApplication<ServiceHost>).currentActivity
}
