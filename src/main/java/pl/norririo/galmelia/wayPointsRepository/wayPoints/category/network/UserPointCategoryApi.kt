/*
 * Defines the Retrofit endpoints for the waypoints/tags resource. Every method returns an
 * unexecuted Call of raw ResponseBody, which the caller executes and parses.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.category.network

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.Path

interface UserPointCategoryApi {

    @Multipart
    @POST("waypoints/tags")
    fun addWayPointCategory(
        @PartMap requestMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): Call<ResponseBody>

    @GET("waypoints/tags")
    fun getWayPointCategories() : Call<ResponseBody>

    @Multipart
    @PUT("waypoints/tags/{id}")
    fun updateWayPointCategory(
        @Path("id") id: Int,
        @PartMap requestMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): Call<ResponseBody>

    /**
     * No request body is sent; the id is carried only in the path.
     */
    @DELETE("waypoints/tags/{id}")
    fun removeWayPointCategory(@Path("id") id: Int): Call<ResponseBody>
}
