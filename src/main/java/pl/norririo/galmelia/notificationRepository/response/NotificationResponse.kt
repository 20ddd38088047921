/*
 * Result of a paged notification fetch: Success holds one page of notifications with its page
 * number and the total count, and Failure wraps an HttpError.
 */
package pl.norririo.galmelia.notificationRepository.response

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.notificationRepository.model.Notification

sealed class NotificationResponse {

    class Success(
        val notifications: List<Notification>,
        val page: Int,
        val totalSize: Int
    ) : NotificationResponse()

    class Failure(val error: HttpError) : NotificationResponse()


}
