/*
 * Fetches GameServices from the application context, which must be a ServiceLocatorHolder or the
 * cast throws.
 */
package app.zalnovio.screens

import android.content.Context
import app.core2.ServiceLocatorHolder

fun Context.serviceLocator(): app.game3.GameServices {
    return applicationContext.let { it as ServiceLocatorHolder<app.game3.GameServices> }.serviceLocator
}
