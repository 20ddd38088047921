package pl.norririo.library.coroutinePush.networking

/** The backend's answer to a push registration: accepted, refused with its body, or not sent. */
sealed class PushApiResponse {
    object Success : PushApiResponse()
    class ServerError(val errorBody: String) : PushApiResponse()
    class Failure(val throwable: Throwable) : PushApiResponse()

    val isSuccess: Boolean
        get() = this is Success
}
