package com.fenbeza.coreapp.utils

/**
 * One notification fetched by notifications.NotificationConnection and shown by
 * notifications.NotificationPresenter. [url] is the app link opened on tap (empty: the app opens
 * as usual); [expiresAt] (ms since the epoch, 0 = never) is when
 * NotificationPresenter.cancelExpired removes it.
 */
data class NotificationInfo(
    val id: Int,
    val title: String,
    val text: String,
    val url: String,
    val expiresAt: Long,
)
