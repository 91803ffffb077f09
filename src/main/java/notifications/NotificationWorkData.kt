package notifications

import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data

// Keys of the input data of ForegroundNotificationsWorker.
const val KEY_APP_TYPE = "appType"
const val KEY_HOST = "host"
const val KEY_TOKEN = "token"
const val KEY_LANGUAGE = "language"
const val KEY_COPY_ID = "copyId"
const val KEY_CHECK_DELAY = "checkDelay"

/** Pause between two checks, in ms, when the input names none. */
const val DEFAULT_CHECK_DELAY = 60_000L

// A missing string reads as "", so a worker without a token fails at once.
fun getAppType(data: Data): String = data.getString(KEY_APP_TYPE) ?: ""

fun getHost(data: Data): String = data.getString(KEY_HOST) ?: ""

fun getToken(data: Data): String = data.getString(KEY_TOKEN) ?: ""

fun getLanguage(data: Data): String = data.getString(KEY_LANGUAGE) ?: ""

fun getCopyId(data: Data): String = data.getString(KEY_COPY_ID) ?: ""

fun getCheckDelay(data: Data): Long = data.getLong(KEY_CHECK_DELAY, DEFAULT_CHECK_DELAY)

/**
 * False only when the channel exists and its importance is NONE (turned off by the user). Before
 * Android O there are no channels, and a channel not created yet counts as on, as in
 * NotificationsViewModel.
 */
fun NotificationManagerCompat.isChannelEnabled(channelId: String): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
    val channel = getNotificationChannel(channelId) ?: return true
    return channel.importance != NotificationManager.IMPORTANCE_NONE
}
