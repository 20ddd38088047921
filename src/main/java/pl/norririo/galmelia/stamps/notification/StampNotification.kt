/*
 * Shows a notification announcing a newly gained stamp, plus a group summary that bundles such
 * notifications. The constructor prepares one immutable PendingIntent that opens
 * CompletedStampActivity with the stamp id put in its extras. The base builder attaches that
 * intent and the title, show adds the stamp name and icon, and notify posts the stamp entry before
 * the summary.
 */
package pl.norririo.galmelia.stamps.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.notifications.GalmeliaNotificationSettings
import pl.norririo.galmelia.coreAndroid.notifications.createBaseNotificationBuilder
import pl.norririo.galmelia.stamps.completed.CompletedStampActivity
import pl.norririo.galmelia.stamps.extensions.putStampId
import pl.norririo.galmelia.stamps.stamp.StampId

class StampNotification(
    private val context: Context,
    private val stampId: StampId,
) {

    private val notificationManager = NotificationManagerCompat.from(context)

    private val pendingIntent: PendingIntent

    init {
        // The stamp UUID's hash serves as the request code here and as the notification id in
        // show, so each stamp gets its own PendingIntent unless two UUIDs hash alike.
        // FLAG_UPDATE_CURRENT lets a repeat for the same stamp reuse that PendingIntent with fresh
        // extras.
        val requestCode = stampId.asUuid().hashCode()
        pendingIntent = Intent(context, CompletedStampActivity::class.java).let {
            it.putExtras(
                Bundle().apply {
                    putStampId(stampId)
                },
            )
            PendingIntent.getActivity(
                context,
                requestCode,
                it,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }
    }

    private fun getBaseBuilder() = createBaseNotificationBuilder(
        context = context,
        notificationChannel = GalmeliaNotificationSettings.galmeliaDefaultNotificationChannel,
    )
        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        .setContentTitle(context.getString(R.string.msg_new_stamp_gained))
        .setContentIntent(pendingIntent)
        .setGroup(GROUP_NAME)
        .setAutoCancel(true)

    /**
     * The summary uses the same GROUP_NAME and setGroupSummary, so the system folds the stamp
     * entries beneath it. No InboxStyle lines are added.
     */
    private fun getGroupBuilder() = createBaseNotificationBuilder(
        context = context,
        notificationChannel = GalmeliaNotificationSettings.galmeliaDefaultNotificationChannel,
    )
        .setStyle(NotificationCompat.InboxStyle())
        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
        .setGroup(GROUP_NAME)
        .setGroupSummary(true)
        .setAutoCancel(true)

    fun show(name: String) {
        val notification = getBaseBuilder()
            .setContentText(name)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    pl.norririo.galmelia.stamps.R.drawable.ic_stamp,
                ),
            )
            .build()

        // Reusing the stamp's id means showing the same stamp twice replaces its earlier entry
        // rather than adding a second one.
        notify(
            id = stampId.asUuid().hashCode(),
            notification = notification,
        )
    }

    // Posts the stamp notification followed by the group summary.
    @SuppressLint("MissingPermission")
    private fun notify(
        id: Int,
        notification: Notification,
    ): Notification {
        notificationManager.notify(id, notification)
        val groupNotification = getGroupBuilder().build()
        // A fixed id makes each call replace the single existing summary instead of stacking new
        // ones.
        notificationManager.notify(GROUP_NOTIFICATION_ID, groupNotification)
        return groupNotification
    }

    companion object {

        private const val GROUP_NAME = "pl.norririo.galmelia.STAMP"

        private const val GROUP_NOTIFICATION_ID = 971891
    }
}
