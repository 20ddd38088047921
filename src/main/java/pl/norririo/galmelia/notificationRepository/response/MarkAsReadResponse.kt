/*
 * Two-case result: singleton Success, or Failure carrying the causing Throwable.
 */
package pl.norririo.galmelia.notificationRepository.response

sealed class MarkAsReadResponse {
    object Success : MarkAsReadResponse()
    class Failure(val requestFailure: Throwable) : MarkAsReadResponse()
}
