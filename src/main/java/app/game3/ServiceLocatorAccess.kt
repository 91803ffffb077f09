/*
 * Gets GameServices from the application context, which must be a ServiceLocatorHolder.
 */
package app.game3

import android.content.Context
import app.core2.ServiceLocatorHolder

object ServiceLocatorAccess {
    @Suppress("UNCHECKED_CAST")
    fun Context.getServiceLocator(): GameServices =
        (applicationContext as ServiceLocatorHolder<GameServices>).get()
}
