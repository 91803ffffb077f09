package app.update

import android.content.Context
import android.content.Intent
import app.account.UpdateInfo
import app.bridge.getServiceLocator
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Asks the update service (the config's UPDATE_URL) whether a newer version than this one exists:
 * GET with the app type and version code; the answer is empty when the app is up to date, else a
 * JSON object u (the APK's address), d (what is new) and m (mandatory). An offer is announced as
 * a.up_av, on the system bus (extra e.up_da) and on the in-app bus; the splash's update step also
 * waits for the answer, which may come after the sign-in. A failed check offers nothing.
 */
object UpdateCheck {
    private var answer: Deferred<UpdateInfo?> = CompletableDeferred(null)

    @OptIn(DelicateCoroutinesApi::class)
    @JvmStatic
    fun start(context: Context) {
        answer = CompletableDeferred(null)
        val app = context.applicationContext
        val services = app.getServiceLocator()
        val url = services.connectionManager.network.updateUrl
        if (url.isEmpty()) return
        val query = "?app=" + services.appConfig.appType + "&v=" + services.appConfig.versionCode
        answer = GlobalScope.async(Dispatchers.IO) {
            val offer = runCatching { fetch(url + query) }.getOrNull()
            if (offer != null) withContext(Dispatchers.Main) {
                val info = offer.toBundle()
                app.sendBroadcast(Intent("a.up_av").setPackage(app.packageName).putExtra("e.up_da", info))
                app.getServiceLocator().receiverRegistry.dispatch("a.up_av", info)
            }
            offer
        }
    }

    /** The last check's offer once it is answered; null when there is none or the check failed. */
    suspend fun awaitOffer(): UpdateInfo? = answer.await()

    private fun fetch(address: String): UpdateInfo? {
        val connection = URL(address).openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        val body = try {
            connection.inputStream.bufferedReader().use { it.readText() }.trim()
        } finally {
            connection.disconnect()
        }
        if (body.isEmpty()) return null
        val offer = JSONObject(body)
        return UpdateInfo(offer.getString("u"), offer.optString("d"), offer.optBoolean("m"))
    }
}
