/*
 * Posts a notification titled with the saved file's name. Tapping it opens the system Downloads
 * list and dismisses the notification.
 */
package pl.norririo.galmelia.trips.detail.model.downloadGpx.notification

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import pl.norririo.galmelia.coreAndroid.R

/** Tells that a file was saved in the phone's Downloads; a tap opens the Downloads list. */
internal class OpenDownloadsNotification(private val context: Context) {

    fun create(name: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists does not duplicate it, so this can run on every
        // call; NotificationChannel needs API 26 or higher.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL, context.getString(R.string.download_as_gpx), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val openDownloads = PendingIntent.getActivity(
            context, 0, Intent(DownloadManager.ACTION_VIEW_DOWNLOADS), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = Notification.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_phone_downloaded)
            .setContentTitle(name)
            .setContentIntent(openDownloads)
            .setAutoCancel(true)
            .build()
        // The id comes from the name, so saving a file with the same name again replaces its
        // notification instead of adding another.
        manager.notify(name.hashCode(), notification)
    }

    private companion object {
        const val CHANNEL = "downloads"
    }
}
