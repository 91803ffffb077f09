/*
 * A WorkManager coroutine worker that polls a notification connection while running as a
 * foreground task. doWork checks that notifications and both channels are enabled, goes foreground
 * on Android 12+ and reads its connection settings from the input data. It then loops: stop when
 * cancelled, fail if the channels were disabled, reapply foreground state on Android 14+, poll,
 * then wait. Delivered notifications go to NotificationPresenter, and expiry callbacks cancel the
 * expired ones.
 */
package com.fenbeza.smartbackgammon.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.bridge.StyleIds
import app.log.LogBuilder
import app.resources.IconIds
import com.fenbeza.coreapp.utils.NotificationInfo
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import notifications.NotificationConnection
import notifications.NotificationPresenter
import notifications.getAppType
import notifications.getCheckDelay
import notifications.getCopyId
import notifications.getHost
import notifications.getLanguage
import notifications.getToken
import notifications.isChannelEnabled

class ForegroundNotificationsWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    private val logTag = ""

    private val notifier: NotificationPresenter = NotificationPresenter(context)

    /**
     * Returns false whenever the app's notifications are off. Otherwise both named channels must
     * pass isChannelEnabled.
     */
    private fun hasRequiredChannels(): Boolean {
        val manager = NotificationManagerCompat.from(applicationContext)
        return if (!manager.areNotificationsEnabled()) {
            false
        } else {
            manager.isChannelEnabled("mpc_fg_notifications_channel") &&
                    manager.isChannelEnabled("mpc_notifications")
        }
    }

    /**
     * Builds the ongoing notification. Its cancel action uses WorkManager's cancel PendingIntent
     * for this worker's id, so tapping it stops the work.
     */
    private fun createForegroundInfo(): ForegroundInfo {
        val cancelIntent = WorkManager.getInstance(applicationContext)
            .createCancelPendingIntent(id)

        // Starts from the app's own launch intent with a data URI attached. The !! throws if the
        // package has no launch activity.
        val settingsIntent = applicationContext.packageManager
            .getLaunchIntentForPackage(applicationContext.packageName)!!
            .also {
                it.data = Uri.parse("https://redirect.example?npurl=options")
            }

        val pendingRequestCode = 89
        // Android 12 and later require every PendingIntent to declare its mutability.
        val pendingFlags = PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            pendingRequestCode, settingsIntent,
            pendingFlags
        )

        val notification = NotificationCompat.Builder(
            applicationContext,
            "mpc_fg_notifications_channel"
        )
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setOngoing(true)
            .setPriority(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    NotificationCompat.PRIORITY_LOW
                else
                    NotificationCompat.PRIORITY_MIN
            )
            .setSmallIcon(IconIds.notificationDefault)
            .setContentTitle(applicationContext.getString(StyleIds.foregroundNotificationTitle))
            .addAction(
                android.R.drawable.ic_delete,
                applicationContext.getString(StyleIds.cancel),
                cancelIntent
            )
            .build()

        val notificationId = -123
        // On Android 10 and later the three-argument constructor also passes a foreground service
        // type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(notificationId, notification, 1)
        } else
            ForegroundInfo(notificationId, notification)
    }

    private fun onNotification(info: NotificationInfo) {
        notifier.show(info)
    }

    /**
     * Used by WorkManager when it needs foreground info, and called directly by doWork.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo = createForegroundInfo()

    override suspend fun doWork(): Result {
        if (!hasRequiredChannels())
            return Result.failure()

        // On Android 12+ the worker promotes itself before starting any work. If promotion throws,
        // it logs the message and fails instead of continuing in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                setForeground(getForegroundInfo())
            } catch (e: Exception) {
                LogBuilder.log(logTag, "Foreground is not started (${e.message})")
                return Result.failure()
            }
        }

        val data = inputData
        val appType = getAppType(data)
        val host = getHost(data)
        val token = getToken(data)
        val lang = getLanguage(data)
        val copyId = getCopyId(data)
        val checkDelay = getCheckDelay(data)

        // With no token, no connection is opened: expired notifications are cleared and the work
        // fails.
        if (token.isEmpty()) {
            notifier.cancelExpired()
            return Result.failure()
        }

        // Receives onNotification for delivered items, a log callback that ignores its message,
        // and a callback that cancels expired notifications.
        val connection = NotificationConnection(
            applicationContext,
            appType, host, token,
            lang, copyId,
            ::onNotification,
            { logMessage -> },
            {
                notifier.cancelExpired()
            }
        )

        while (true) {
            // Returns retry once the coroutine is no longer active.
            if (!currentCoroutineContext().isActive) {
                return Result.retry()
            }
            // Checked on each pass, so disabling the channels while running ends the work.
            if (!hasRequiredChannels())
                return Result.failure()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                setForeground(getForegroundInfo())
            }

            connection.poll()
            // delay can be cancelled. A cancellation during the wait throws here and ends doWork
            // without reaching the isActive check.
            delay(checkDelay)
        }
    }

    companion object {
        /**
         * Does nothing below Android 8, which has no notification channels. The channel is created
         * with low importance, private lockscreen visibility, no badge and no lights.
         */
        fun createNotificationChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = context.getString(StyleIds.foregroundChannelName)

                val channel = NotificationChannel(
                    "mpc_fg_notifications_channel",
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )
                channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                channel.setShowBadge(false)
                channel.enableLights(false)

                val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
                // getSystemService can return null, and the safe call then skips creating the
                // channel.
                notificationManager?.createNotificationChannel(channel)
            }
        }
    }
}
