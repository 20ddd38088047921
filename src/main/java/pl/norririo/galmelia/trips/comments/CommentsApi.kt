/*
 * Retrofit description of a route's comment endpoints, returning raw bodies that
 * CommentsRepository checks and decodes.
 */
package pl.norririo.galmelia.trips.comments

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path

/** The v3 comment endpoints of a route. */
internal interface CommentsApi {
    @GET("routes/{id}/comments")
    fun getComments(@Path("id") routeId: Int): Call<ResponseBody>

    /**
     * Each map entry is sent as one multipart part named by its key.
     */
    @Multipart
    @POST("routes/{id}/comments")
    fun addComment(@Path("id") routeId: Int, @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>): Call<ResponseBody>
}
