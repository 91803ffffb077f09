package app.core2

import app.ui.state.IndexedArrayMap

/**
 * Routes app links ("app/..." paths) to the handlers registered for them; UrlRouter is the one
 * implementation. A handler gets the link's parameters ("path", "referrer" and the query) and a
 * callback to run when it is done.
 */
interface AppLinkHandler {
    operator fun invoke(block: Registrar.() -> Unit)

    fun withRegistrar(block: Registrar.() -> Unit)

    interface Registrar {
        fun register(key: String, urlHandler: (IndexedArrayMap<String, String>, () -> Unit) -> Unit)

        /**
         * The handler of links that no other handler takes.
         */
        fun fallback(urlHandler: (IndexedArrayMap<String, String>, () -> Unit) -> Unit)
    }
}
