package pl.norririo.library.coroutinePush.token

/** The last push token the device was given. */
interface PushTokenMemory {
    fun savePushToken(token: String)
    fun getPushToken(): String
    fun hasPushToken(): Boolean
}
