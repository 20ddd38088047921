package pl.norririo.galmelia.coreAndroid.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import pl.norririo.galmelia.coreAndroid.R

/** A notification channel of the app: its id and the name the system settings show. */
data class GalmeliaNotificationChannel(val id: String, @StringRes val name: Int)

object GalmeliaNotificationSettings {
    val galmeliaDefaultNotificationChannel = GalmeliaNotificationChannel("galmelia_default", R.string.notifications)
}

/** A builder for a notification of [notificationChannel], creating the channel first if needed. */
fun createBaseNotificationBuilder(context: Context, notificationChannel: GalmeliaNotificationChannel): NotificationCompat.Builder {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(notificationChannel.id, context.getString(notificationChannel.name), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
    return NotificationCompat.Builder(context, notificationChannel.id)
        .setSmallIcon(R.drawable.galmelia_logo_small_white)
}
