package pl.norririo.galmelia.coreAndroid.model

/** The server's id of a user notification; its system notification is shown under the same number. */
@JvmInline
value class NotificationId(val rawValue: Int) {
    val androidNotificationId: Int
        get() = rawValue
}
