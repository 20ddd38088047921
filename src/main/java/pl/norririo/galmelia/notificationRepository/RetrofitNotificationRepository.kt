/*
 * Implements the notification repository against the HTTP API in the notification API type. Each
 * call runs Retrofit's blocking execute off the main thread, either on the IO dispatcher or inside
 * the application scope. Registration and listing return result objects to the caller. Both
 * mark-as-read paths report nothing back: on success they ask the state publisher to refresh, and
 * on failure they swallow the error.
 */
package pl.norririo.galmelia.notificationRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import pl.norririo.library.coroutinePush.networking.PushApiResponse
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.coreAndroid.model.NotificationId
import pl.norririo.galmelia.coreAndroid.notifications.NotificationStatePublisher
import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.notificationRepository.model.Device
import pl.norririo.galmelia.notificationRepository.response.NotificationResponse
import pl.norririo.galmelia.notificationRepository.responseFactory.NotificationsResponseFactory

internal class RetrofitNotificationRepository(
    private val applicationScope: ApplicationScope,
    private val api: NotificationApi,
    private val signOutListener: SignOutListener,
    private val notificationStatePublisher: NotificationStatePublisher
) : NotificationRepository {

    /**
     * A 2xx response gives Success and any other status gives ServerError built from the body's
     * text. Any thrown error, including network errors from execute, becomes Failure, so this
     * method never throws.
     */
    override suspend fun registerDevice(device: Device): PushApiResponse = withContext(Dispatchers.IO) {
        try {
            val map = device.createMap()
            with(api.updateDevice(map).execute()) {
                if (isSuccessful) {
                    PushApiResponse.Success
                } else {
                    PushApiResponse.ServerError(body().toString())
                }
            }
        } catch (ex: Throwable) {
            PushApiResponse.Failure(ex)
        }
    }

    override suspend fun getNotifications(page: Int, onlyNotRead: Boolean): NotificationResponse =
        withContext(Dispatchers.IO) {
            // A new factory is built on each call and given the sign-out listener. When
            // onlyNotRead is true the filter value 0 is sent; when it is false, null is sent in
            // its place.
            NotificationsResponseFactory(signOutListener).executeAndParseCall {
                api.getNotifications(page, if (onlyNotRead) 0 else null)
            }
        }

    /**
     * Launches in the application scope and returns at once, so the request can outlive the
     * caller. The notification list is reloaded only after a successful response.
     */
    override fun markAsRead(id: NotificationId) {
        applicationScope.launch {
            try {
                api.markNotificationAsRead(id.rawValue).execute().let { result ->
                    if (result.isSuccessful) {
                        notificationStatePublisher.reloadNotifications()
                    }
                }
            } catch (ex: Throwable) {
                // Failures are silently ignored
            }
        }
    }

    /**
     * Sends one multipart part, route_id, holding the route's raw id as text. Because errors are
     * only printed, the caller cannot tell whether the call failed.
     */
    override suspend fun markAsRead(galmeliaRouteId: GalmeliaRouteId): Unit = withContext(Dispatchers.IO) {
        try {
            LinkedHashMap<String, RequestBody>().apply {
                put(
                    "route_id",
                    RequestBody.create(
                        "multipart/form-data".toMediaTypeOrNull(),
                        galmeliaRouteId.rawValue.toString()
                    )
                )
            }.let { map: Map<String, RequestBody> ->

                api.markAllRouteNotificationAsRead(map).execute().let { response ->
                    if (response.isSuccessful) {
                        // The reload runs before the route's notifications are removed. Both steps
                        // run only for a successful response.
                        notificationStatePublisher.apply {
                            reloadNotifications()
                            removeNotificationsForRoute(galmeliaRouteId = galmeliaRouteId)
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()

        }
    }
}
