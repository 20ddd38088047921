package pl.norririo.library.coroutinePush.networking

/** The push backend's calls: the device's token with its language, and its event subscriptions. */
interface PushNetworking {
    suspend fun ping(token: String, language: String): PushApiResponse
    suspend fun register(token: String, language: String): PushApiResponse
    suspend fun subscribe(token: String, event: String): PushApiResponse
    suspend fun unsubscribe(token: String, event: String): PushApiResponse
}
