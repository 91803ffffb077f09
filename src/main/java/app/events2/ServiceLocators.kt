/*
 * Reaches game services through the app's current activity; a mismatched type throws
 * ClassCastException.
 */
package app.events2

import android.content.Context
import com.fenbeza.coreapp.CoreApplication

object ServiceLocators {
    fun Context.getServiceLocator(): app.game3.GameServices =
        (this.applicationContext as CoreApplication<*>).currentActivity() as app.game3.GameServices

}
