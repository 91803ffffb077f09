/*
 * Builds Handlers on a Looper, asynchronous on request, and when first loaded wraps an
 * asynchronous main-looper handler in a BgTurnsHandler.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Method

object MainThreadHandlers {

    fun createHandler(looper: Looper, isAsync: Boolean): Handler {
        if (!isAsync) return Handler(looper)
        // From API 28 the static createAsync is looked up by reflection and invoked with a null
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method: Method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            return method.invoke(null, looper) as Handler
        }
        // Older versions try the hidden three-argument constructor with async set to true; only a
        // missing constructor falls back to a plain Handler, and any other reflection error is
        // thrown.
        return try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent, fallback to normal Handler.
            Handler(looper)
        }
    }

    /**
     * Null when any step throws, since runCatching catches the failure.
     */
    val dispatcher = runCatching {
        val mainLooper = Looper.getMainLooper()
        val handler = createHandler(mainLooper, true)
        BgTurnsHandler(handler)
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null
}
