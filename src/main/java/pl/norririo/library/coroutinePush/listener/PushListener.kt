package pl.norririo.library.coroutinePush.listener

/** What the host app does with push: the device's new token, and each received message's data. */
interface PushListener {
    suspend fun onNewToken(token: String)
    suspend fun onMessage(data: Map<String, String>)
}
