/*
 * Gives the outcome of subscribing to a push event as one of four cases. Network results are
 * mapped from PushApiResponse, and isSuccess treats NotNeeded as success, the same as Success.
 */
package pl.norririo.library.coroutinePush.event

import pl.norririo.library.coroutinePush.networking.PushApiResponse

sealed class EventSubscribeResult {
    object Success: EventSubscribeResult()
    object NotNeeded: EventSubscribeResult()
    class Failure(val throwable: Throwable): EventSubscribeResult()
    class ServerError(val errorBody: String): EventSubscribeResult()

    val isSuccess: Boolean
        get() {
            // A subscription that was skipped counts as successful, so callers can check isSuccess
            // without matching each case.
            return this is Success || this is NotNeeded
        }

    companion object {
        fun fromPushApiResponse(pushApiResponse: PushApiResponse): EventSubscribeResult {
            return when (pushApiResponse) {
                // This mapping never yields NotNeeded, because that case has no counterpart in
                // PushApiResponse.
                PushApiResponse.Success -> Success
                is PushApiResponse.Failure -> Failure(pushApiResponse.throwable)
                is PushApiResponse.ServerError -> ServerError(pushApiResponse.errorBody)
            }
        }
    }
}
