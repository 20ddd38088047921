/*
 * Shows and updates the Android notifications for one map download, using the map id as both the
 * notification id and the request code of the tap intent. Every post through notify also reposts
 * one group summary under a fixed id, so each map's notification stacks under a single group. The
 * title starts as a localized default and is replaced by showName for the calls that follow.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapDownloadNotification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import pl.norririo.library.treespotTranslationsLibrary.R
import pl.norririo.galmelia.core.service.NotificationProgress
import pl.norririo.galmelia.coreAndroid.notifications.GalmeliaNotificationSettings
import pl.norririo.galmelia.coreAndroid.notifications.createBaseNotificationBuilder
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsPresentation.extensions.putMapId

class MapDownloadNotification(
    private val context: Context,
    private val mapId: MapId
) {
    /**
     * Same value that notify and remove use as the notification id, so the tap intent and the
     * notification stay paired per map.
     */
    private val requestCode get() = mapId.id.toInt()
    private var mapName: String = context.getString(R.string.offline_maps)
    private val bundle = Bundle().putMapId(mapId)
    private val notificationManager = NotificationManagerCompat.from(context)
    private val notificationProgress = NotificationProgress(0, 5)
    private val pendingIntent: PendingIntent

    init {
        val intent = Intent(context, MapNotificationActivity::class.java)
        intent.putExtras(bundle)
        // With FLAG_UPDATE_CURRENT, a second instance for the same map reuses this intent slot and
        // replaces its extras instead of creating another one.
        pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * A getter, so each call starts from a fresh builder and settings such as progress or
     * auto-cancel never carry over between updates.
     */
    private val baseBuilder get() = createBaseNotificationBuilder(context, GalmeliaNotificationSettings.galmeliaDefaultNotificationChannel)
        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        .setContentIntent(pendingIntent)
        .setGroup(GROUP_NAME)

    /**
     * Summary notification that holds the group together. It is rebuilt on every access, like
     * baseBuilder.
     */
    private val groupBuilder get() = createBaseNotificationBuilder(context, GalmeliaNotificationSettings.galmeliaDefaultNotificationChannel)
        .setStyle(NotificationCompat.InboxStyle())
        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        .setGroup(GROUP_NAME)
        .setGroupSummary(true)

    fun showName(name: String) {
        mapName = name
        val notification = baseBuilder.setContentTitle(mapName).build()
        notify(mapId.id.toInt(), notification)
    }

    fun showProgress(progress: Int, message: String) {
        // Updates that NotificationProgress rejects are dropped entirely, so nothing is posted and
        // the summary is not refreshed.
        if (!notificationProgress.shouldShowProgress(progress))
            return
        val notification = baseBuilder
            .setContentTitle(mapName)
            .setContentText(message)
            .setProgress(100, progress, false)
            .build()
        notify(mapId.id.toInt(), notification)
    }

    fun showIndeterminateProgress(message: String) {
        val notification = baseBuilder
            .setContentTitle(mapName)
            .setContentText(message)
            .setProgress(0, 0, true)
            .build()
        notify(mapId.id.toInt(), notification)
    }

    fun showFinished(message: String) {
        val notification = baseBuilder
            .setContentTitle(mapName)
            .setContentText(message)
            .setOngoing(false)
            .setSound(null)
            .setAutoCancel(true)
            .build()
        notify(mapId.id.toInt(), notification)
    }

    fun remove() {
        // Cancels only this map's entry. The shared group summary stays posted.
        notificationManager.cancel(mapId.id.toInt())
    }

    // Posts the map notification and refreshes the group summary.
    private fun notify(
        id: Int,
        notification: Notification
    ): Notification {
        notificationManager.notify(id, notification)
        // Posted after the map entry, so the summary always has a member to group.
        val groupNotification = groupBuilder.build()
        notificationManager.notify(GROUP_NOTIFICATION_ID, groupNotification)
        return groupNotification
    }

    /**
     * Returns the summary with its id so the caller can reuse both.
     */
    fun showGroup(): Pair<Notification, Int> {
        val groupNotification = groupBuilder.build()
        notificationManager.notify(GROUP_NOTIFICATION_ID, groupNotification)
        return groupNotification to GROUP_NOTIFICATION_ID
    }

    companion object {
        private const val GROUP_NAME = "pl.norririo.galmelia.MAP_DOWNLOAD"
        /**
         * Fixed id shared by every instance, so each instance overwrites the same summary.
         */
        private const val GROUP_NOTIFICATION_ID = 937857
    }
}
