/*
 * Retrofit endpoints for push devices and notifications, all returning raw bodies.
 */
package pl.norririo.galmelia.notificationRepository

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/** The v3 notification endpoints; pages come with X-Pagination-* headers. */
internal interface NotificationApi {
    /**
     * Registers a device with multipart fields, such as a Device map.
     */
    @Multipart
    @POST("devices")
    fun updateDevice(@PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>): Call<ResponseBody>

    /**
     * A null isRead leaves the parameter out of the query.
     */
    @GET("notifications")
    fun getNotifications(@Query("page") page: Int, @Query("is_read") isRead: Int?): Call<ResponseBody>

    @POST("notifications/{id}/read")
    fun markNotificationAsRead(@Path("id") id: Int): Call<ResponseBody>

    /**
     * Marks notifications as read in bulk, with fields sent as a multipart map.
     */
    @Multipart
    @POST("notifications/read")
    fun markAllRouteNotificationAsRead(@PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>): Call<ResponseBody>
}
