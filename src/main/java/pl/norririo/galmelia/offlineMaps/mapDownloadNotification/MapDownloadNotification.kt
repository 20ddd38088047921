/*
 * Shows and updates one map's download progress as a system notification, grouped under a shared
 * summary notification. The constructor builds a tap intent that opens MapNotificationActivity
 * with the map id and, on Android O and later, registers the channel. showName, showProgress,
 * showIndeterminateProgress and showFinished each build from getBaseBuilder and post through
 * notify(), which also reposts the group summary. All of them reuse the map's id as the
 * notification id, so each call replaces the previous state for that map. mapName is shared state:
 * showName sets it, and later updates use it as the title.
 */
package pl.norririo.galmelia.offlineMaps.mapDownloadNotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.galmelia.core.service.NotificationProgress
import pl.norririo.galmelia.coreAndroid.notifications.GalmeliaNotificationSettings
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlinemaps.R
import pl.norririo.galmelia.offlinemaps.extensions.putMapId

class MapDownloadNotification(private val context: Context, private val mapId: MapId) {

    private val channelName = context.getString(R.string.map_downloading)
    private val color = context.loadColor(R.color.galmelia_brand_blue)
    private val requestCode = mapId.id.toInt()
    /**
     * Generic title until showName supplies the real map name; it is mutable so later progress
     * updates keep that name.
     */
    private var mapName = context.getString(R.string.offline_maps)
    private val bundle = Bundle().putMapId(mapId)
    private val notificationManager = NotificationManagerCompat.from(context)
    /**
     * Throttles showProgress; only progress values it approves are posted.
     */
    private val notificationProgress = NotificationProgress(0, 5)

    private val pendingIntent: PendingIntent

    init {
        // The request code is derived from the map id, so each map gets its own PendingIntent.
        // With FLAG_UPDATE_CURRENT, a repeat for the same map replaces the extras instead of
        // keeping stale ones.
        pendingIntent = Intent(context, MapNotificationActivity::class.java).run {
            putExtras(bundle)
            PendingIntent.getActivity(context, requestCode, this, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // NotificationChannel exists only from API 26, so older devices skip channel creation and
        // rely on the builder's priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context)
        }
    }

    /**
     * Shared base for per-map notifications: ongoing so the user cannot swipe it away
     * mid-download, and alert-once so frequent updates stay silent after the first.
     */
    private fun getBaseBuilder() = NotificationCompat.Builder(
        context,
        GalmeliaNotificationSettings.getGalmeliaNotificationChannel()
    )
        .setColor(color)
        .setSmallIcon(R.drawable.galmelia_notification_icon)
        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        .setOngoing(true)
        .setContentIntent(pendingIntent)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setOnlyAlertOnce(true)

    /**
     * Summary notification for GROUP_NAME; InboxStyle plus setGroupSummary lets the system bundle
     * every map's notification under it.
     */
    private fun getGroupBuilder() =
        NotificationCompat.Builder(context, GalmeliaNotificationSettings.getGalmeliaNotificationChannel())
            .setColor(color)
            .setStyle(NotificationCompat.InboxStyle())
            .setSmallIcon(R.drawable.galmelia_notification_icon)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setGroup(GROUP_NAME)
            .setGroupSummary(true)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOnlyAlertOnce(true)

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {

        val galmeliaChannel = NotificationChannel(
            GalmeliaNotificationSettings.getGalmeliaNotificationChannel(),
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "test2"
        }

        // Re-registering an existing channel id only updates its name and description, so calling
        // this for every instance is harmless.
        NotificationManagerCompat.from(context).createNotificationChannel(galmeliaChannel)
    }

    fun showName(name: String) {
        mapName = name
        val notification = getBaseBuilder().setContentTitle(mapName).setGroup(GROUP_NAME).build()
        notify(mapId.id.toInt(), notification)
    }

    fun showProgress(progress: Int, message: String) {
        if (notificationProgress.shouldShowProgress(progress)) {
            val notification = getBaseBuilder().setContentTitle(mapName)
                .setContentText(message)
                .setProgress(100, progress, false)
                .setGroup(GROUP_NAME)
                .build()
            notify(mapId.id.toInt(), notification)
        }
    }

    fun showIndeterminateProgress(message: String) {
        val notification = getBaseBuilder().setContentTitle(mapName)
            .setContentText(message)
            .setProgress(0, 0, true)
            .setGroup(GROUP_NAME)
            .build()
        notify(mapId.id.toInt(), notification)
    }

    /**
     * Clears ongoing and enables auto-cancel so the finished notice can be dismissed or tapped
     * away.
     */
    fun showFinished(message: String) {
        val notification = getBaseBuilder().setContentTitle(mapName)
            .setContentText(message)
            .setOngoing(false)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSound(null)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .build()
        notify(mapId.id.toInt(), notification)
    }

    fun remove() {
        // Cancels only this map's notification; the group summary posted under
        // GROUP_NOTIFICATION_ID is left in place.
        notificationManager.cancel(mapId.id.toInt())
    }

    /**
     * Posts the map's notification first, then reposts the summary so the group stays present; the
     * returned summary is not used by callers in this class.
     */
    private fun notify(id: Int, notification: Notification): Notification {
        notificationManager.notify(id, notification)
        return getGroupBuilder().build().also {
            notificationManager.notify(GROUP_NOTIFICATION_ID, it)
        }
    }

    /**
     * Returns the summary together with its id so a caller can post or reuse the same
     * notification.
     */
    fun showGroup(): Pair<Notification, Int> {
        return getGroupBuilder().build().let {
            notificationManager.notify(GROUP_NOTIFICATION_ID, it)
            it to GROUP_NOTIFICATION_ID
        }

    }

    companion object {
        private const val GROUP_NAME = "pl.norririo.galmelia.MAP_DOWNLOAD"
        /**
         * A fixed id for the summary, distinct from per-map ids unless a map id converts to
         * Int.MAX_VALUE.
         */
        private const val GROUP_NOTIFICATION_ID = Int.MAX_VALUE
    }
}
