/*
 * Posts one notification per region download and keeps a single group summary beside it. Every
 * update rebuilds the region's notification from a fresh builder with the current title, then
 * posts the summary again under a fixed id that all regions share. showGroup hands the summary and
 * its id to the caller, and remove takes down only the region's own notification.
 */
package pl.norririo.galmelia.vectorTiles.download

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import pl.norririo.galmelia.core.service.NotificationProgress
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.notifications.GalmeliaNotificationSettings
import pl.norririo.galmelia.coreAndroid.notifications.createBaseNotificationBuilder
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.vectorTiles.map.VectorTilesMapActivity
import pl.norririo.galmelia.vectorTilesDomain.area.putRegionId

/**
 * The notification of one region's download, in a group whose summary keeps the download service
 * in the foreground. Tapping it opens the vector-tile map on the region.
 */
class VectorTilesDownloadNotification(
    private val context: Context,
    regionId: RegionId
) {
    /**
     * Combines the raw value and the type id; for example, raw value 42 of type 3 gives 423. It is
     * also the request code of the pending intent, so each region gets its own intent.
     */
    private val notificationId = regionId.rawValue * 10 + regionId.regionType.regionTypeId
    /**
     * Title used until showName supplies the region's name.
     */
    private var regionName: String = context.getString(R.string.downloads)
    private val notificationManager = NotificationManagerCompat.from(context)
    private val notificationProgress = NotificationProgress(0, 5)
    private val pendingIntent = PendingIntent.getActivity(
        context,
        notificationId,
        Intent(context, VectorTilesMapActivity::class.java).putExtras(Bundle().putRegionId(regionId)),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    /**
     * A getter, so every call starts a new builder and no setting from one update carries over
     * into the next.
     */
    private val baseBuilder get() = createBaseNotificationBuilder(context, GalmeliaNotificationSettings.galmeliaDefaultNotificationChannel)
        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        .setContentIntent(pendingIntent)
        .setGroup(GROUP_NAME)

    private val groupBuilder get() = createBaseNotificationBuilder(context, GalmeliaNotificationSettings.galmeliaDefaultNotificationChannel)
        .setStyle(NotificationCompat.InboxStyle())
        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        .setGroup(GROUP_NAME)
        .setGroupSummary(true)

    fun showName(name: String) {
        regionName = name
        notify(baseBuilder.setContentTitle(regionName).build())
    }

    fun showProgress(progress: Int, message: String) {
        // notificationProgress decides which progress values get posted, so some calls post
        // nothing.
        if (!notificationProgress.shouldShowProgress(progress)) return
        // progress is read as a value out of 100.
        notify(baseBuilder.setContentTitle(regionName).setContentText(message).setProgress(100, progress, false).build())
    }

    fun showIndeterminateProgress(message: String) {
        notify(baseBuilder.setContentTitle(regionName).setContentText(message).setProgress(0, 0, true).build())
    }

    fun showExtracting(message: String) = showIndeterminateProgress(message)

    /**
     * Makes the notification not ongoing, silent and cleared on tap, so the user can dismiss it.
     */
    fun showDownloadingFinished(message: String) {
        notify(
            baseBuilder.setContentTitle(regionName).setContentText(message)
                .setOngoing(false).setSound(null).setAutoCancel(true).build()
        )
    }

    fun remove() {
        notificationManager.cancel(notificationId)
    }

    fun showGroup(): Pair<Notification, Int> {
        val groupNotification = groupBuilder.build()
        notificationManager.notify(GROUP_NOTIFICATION_ID, groupNotification)
        return groupNotification to GROUP_NOTIFICATION_ID
    }

    private fun notify(notification: Notification) {
        notificationManager.notify(notificationId, notification)
        // The summary is posted again after each region update, so the group keeps its summary
        // next to the region's notification.
        notificationManager.notify(GROUP_NOTIFICATION_ID, groupBuilder.build())
    }

    companion object {
        private const val GROUP_NAME = "pl.norririo.galmelia.VECTOR_TILES_DOWNLOAD"
        private const val GROUP_NOTIFICATION_ID = 937858
    }
}
