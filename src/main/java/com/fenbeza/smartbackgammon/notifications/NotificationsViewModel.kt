package com.fenbeza.smartbackgammon.notifications

import android.app.Application
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Data
import androidx.work.workDataOf
import app.bridge.getServiceLocator
import app.core2.AuthSession
import notifications.KEY_APP_TYPE
import notifications.KEY_COPY_ID
import notifications.KEY_HOST
import notifications.KEY_LANGUAGE
import notifications.KEY_TOKEN
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.TimeUnit

/**
 * Decides how notifications are pulled while the app is closed and schedules the pull work.
 * The activity collects [state] and calls the enqueue/cancel functions; IdleMode leaves the
 * scheduled work as it is.
 * The worker's input (host, token, language, app type, copy id; keys in
 * notifications/NotificationWorkData.kt) comes from the signed-in app: the worker fails at once
 * without the push token that the sign-in handed on.
 */
class NotificationsViewModel(application: Application) : AndroidViewModel(application) {

    enum class PullMode {
        ForegroundMode, PeriodicMode, DisabledMode, IdleMode
    }

    val state = MutableStateFlow(PullMode.IdleMode)

    private val workManager: WorkManager
        get() = WorkManager.getInstance(getApplication())

    /**
     * True when the channel of the ongoing pull notification is on. Before Android O there are no
     * channels, so it counts as on.
     */
    val isForegroundChannelEnabled: Boolean
        get() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
            val channel = NotificationManagerCompat.from(getApplication())
                .getNotificationChannel(FOREGROUND_CHANNEL) ?: return true
            return channel.importance != NotificationManager.IMPORTANCE_NONE
        }

    /**
     * Sets the mode from the current permission and channel settings.
     */
    fun updateState() {
        state.value = if (!NotificationManagerCompat.from(getApplication()).areNotificationsEnabled())
            PullMode.DisabledMode
        else if (isForegroundChannelEnabled)
            PullMode.ForegroundMode
        else
            PullMode.PeriodicMode
    }

    /**
     * Starts the foreground pull after [delayMinutes]; a pull already scheduled is kept.
     */
    fun enqueueForeground(delayMinutes: Int) {
        ForegroundNotificationsWorker.createNotificationChannel(getApplication())
        workManager.cancelUniqueWork(PERIODIC_WORK)
        val request = OneTimeWorkRequestBuilder<ForegroundNotificationsWorker>()
            .setInitialDelay(delayMinutes.toLong(), TimeUnit.MINUTES)
            .setInputData(inputData())
            .build()
        workManager.enqueueUniqueWork(FOREGROUND_WORK, ExistingWorkPolicy.KEEP, request)
    }

    /**
     * Pulls at WorkManager's shortest period (15 minutes) instead of polling in the foreground.
     */
    fun enqueuePeriodic() {
        workManager.cancelUniqueWork(FOREGROUND_WORK)
        val request = PeriodicWorkRequestBuilder<ForegroundNotificationsWorker>(15, TimeUnit.MINUTES)
            .setInputData(inputData())
            .build()
        workManager.enqueueUniquePeriodicWork(PERIODIC_WORK, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    private fun inputData(): Data {
        val services = getApplication<Application>().getServiceLocator()
        return workDataOf(
            KEY_APP_TYPE to services.appConfig.appType,
            KEY_HOST to services.connectionManager.network.notificationsUrl,
            KEY_TOKEN to AuthSession.Companion.getPushToken(getApplication()),
            KEY_LANGUAGE to services.environment.language.localeTag,
            KEY_COPY_ID to services.environment.clientId
        )
    }

    fun cancelPullWork() {
        workManager.cancelUniqueWork(FOREGROUND_WORK)
        workManager.cancelUniqueWork(PERIODIC_WORK)
    }

    companion object {
        private const val FOREGROUND_CHANNEL = "mpc_fg_notifications_channel"
        private const val FOREGROUND_WORK = "notifications.fg"
        private const val PERIODIC_WORK = "notifications.periodic"
    }
}
