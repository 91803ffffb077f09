package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.bridge.StyleIds
import app.resources.IconIds
import com.fenbeza.coreapp.utils.NotificationInfo

/**
 * Shows the notifications fetched while the app is closed on the "mpc_notifications" channel
 * (created here) and removes them once they expire. A tap opens the app with the notification's
 * link as the intent data.
 */
class NotificationPresenter(private val context: Context) {

    private val manager = NotificationManagerCompat.from(context)

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(StyleIds.appName),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            ContextCompat.getSystemService(context, NotificationManager::class.java)
                ?.createNotificationChannel(channel)
        }
    }

    /**
     * Posts [info] under its id, so the same notification fetched again replaces the shown one
     * without alerting a second time. Nothing is shown if the package has no launch activity.
     */
    fun show(info: NotificationInfo) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        if (info.url.isNotEmpty()) {
            intent.data = Uri.parse(info.url)
        }
        val pendingIntent = PendingIntent.getActivity(
            context, info.id, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(IconIds.notificationDefault)
            .setContentTitle(info.title)
            .setContentText(info.text)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .addExtras(Bundle().apply { putLong(EXTRA_EXPIRES_AT, info.expiresAt) })
            .build()
        manager.notify(TAG, info.id, notification)
    }

    /**
     * Removes the shown notifications whose expiry time has passed; those without one stay. The
     * shown notifications can be listed only from Android M, so before M nothing is removed.
     */
    fun cancelExpired() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val system = ContextCompat.getSystemService(context, NotificationManager::class.java) ?: return
        val now = System.currentTimeMillis()
        for (shown in system.activeNotifications) {
            if (shown.tag != TAG) continue
            val expiresAt = shown.notification.extras.getLong(EXTRA_EXPIRES_AT)
            if (expiresAt in 1..now) {
                manager.cancel(TAG, shown.id)
            }
        }
    }

    companion object {
        private const val CHANNEL_ID = "mpc_notifications"
        private const val TAG = "pulled"
        private const val EXTRA_EXPIRES_AT = "expiresAt"
    }
}
