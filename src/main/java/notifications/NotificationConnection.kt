package notifications

import android.content.Context
import com.fenbeza.coreapp.utils.NotificationInfo
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Asks the notification service at [host] (a full URL) for the account's pending notifications:
 * an HTTP GET with the app type, token, language and copy id as query parameters. The answer is a
 * JSON array of {id, title, text, url, expiresAt}; each entry goes to [onNotification]. A failed
 * check is reported to [onLog] and yields nothing; [onChecked] runs after every check.
 */
class NotificationConnection(
    context: Context,
    private val appType: String,
    private val host: String,
    private val token: String,
    private val language: String,
    private val copyId: String,
    private val onNotification: (NotificationInfo) -> Unit,
    private val onLog: (String) -> Unit,
    private val onChecked: () -> Unit,
) {

    suspend fun poll() {
        val items = withContext(Dispatchers.IO) {
            try {
                parse(fetch())
            } catch (e: Exception) {
                onLog("Notifications check failed ($e)")
                emptyList()
            }
        }
        items.forEach(onNotification)
        onChecked()
    }

    private fun fetch(): String {
        val query = listOf(
            "app" to appType,
            "token" to token,
            "lang" to language,
            "copyId" to copyId
        ).joinToString("&") { (name, value) -> name + "=" + URLEncoder.encode(value, "UTF-8") }
        val connection = URL("$host?$query").openConnection() as HttpURLConnection
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        connection.useCaches = false
        connection.setRequestProperty("Accept-Charset", "UTF-8")
        try {
            return connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    private fun parse(text: String): List<NotificationInfo> {
        val array = JSONArray(text)
        return (0 until array.length()).map { index ->
            val item = array.getJSONObject(index)
            NotificationInfo(
                item.getInt("id"),
                item.optString("title"),
                item.optString("text"),
                item.optString("url"),
                item.optLong("expiresAt")
            )
        }
    }
}
