/*
 * Gives any Context access to the application object by casting applicationContext to
 * CoreApplication.
 */
@file:JvmName("CoreAppKt")

package app.bridge

import android.content.Context
import app.game3.GameServices
import com.fenbeza.coreapp.CoreApplication

fun Context.getCoreApplication(): CoreApplication<*> {
    return applicationContext as CoreApplication<*>
}

/**
 * The type argument is not checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
fun Context.getServiceLocator(): GameServices {
    return (applicationContext as CoreApplication<GameServices>).currentActivity()
}
