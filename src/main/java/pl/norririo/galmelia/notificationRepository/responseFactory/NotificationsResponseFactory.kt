/*
 * Turns notification API responses into NotificationResponse values by overriding
 * GalmeliaV3ResponseFactory hooks for a success body, a failure body and a request error. On
 * success, the page number and total count come from pagination headers and the JSON body becomes
 * NotificationDto objects, each mapped to a Notification.
 */
package pl.norririo.galmelia.notificationRepository.responseFactory

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.Headers

import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV3ResponseFactory
import pl.norririo.galmelia.notificationRepository.response.NotificationResponse

class NotificationsResponseFactory(
    signOutListener: SignOutListener
) : GalmeliaV3ResponseFactory<NotificationResponse>(signOutListener) {

    override fun createSuccessResponse(
        json: String?,
        headers: Headers
    ): NotificationResponse {
        // A missing header or non-numeric value throws here, before the body is parsed.
        val page = headers["X-Pagination-Current-Page"]!!.toInt()
        val totalSize = headers["X-Pagination-Total-Count"]!!.toInt()

        // A new Moshi is built on each call; a null body or a JSON null throws through !!.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<NotificationDto>>(
                Types.newParameterizedType(List::class.java, NotificationDto::class.java)
            )
            .fromJson(json!!)!!
            .map { it.toNotification() }
            .let { NotificationResponse.Success(it, page, totalSize) }
    }

    override fun createFailureResponse(json: String?): NotificationResponse {
        // The raw failure body becomes the exception message before it is mapped to an HttpError.
        return NotificationResponse.Failure(IllegalStateException(json).mapCallError())
    }

    override fun createRequestError(failure: RequestFailure): NotificationResponse {
        return NotificationResponse.Failure(failure.throwable.mapCallError())
    }
}
