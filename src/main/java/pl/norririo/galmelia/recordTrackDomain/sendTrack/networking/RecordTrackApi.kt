/*
 * Declares the Retrofit endpoints for uploading a recorded track: adding the route, adding
 * waypoints, committing, and changing visibility. Each one is a multipart POST built from a map of
 * RequestBody parts. Each returns a raw ResponseBody Call, so callers parse the response
 * themselves.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.networking

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface RecordTrackApi {

    @Multipart
    @POST("route/add")
    fun addTrack(@PartMap requestMap: Map<String, @JvmSuppressWildcards RequestBody>): Call<ResponseBody>

    @Multipart
    @POST("waypoint/add")
    fun addWaypoint(@PartMap requestMap: Map<String, @JvmSuppressWildcards RequestBody>): Call<ResponseBody>

    @Multipart
    @POST("waypoint/add")
    fun addWaypoint(@PartMap requestMap: Map<String, @JvmSuppressWildcards RequestBody>, @Part photo: MultipartBody.Part): Call<ResponseBody>

    @Multipart
    @POST("route/commit")
    fun commitTrack(@PartMap requestMap: Map<String, @JvmSuppressWildcards RequestBody>): Call<ResponseBody>

    @Multipart
    @POST("route/publish")
    fun changeRouteVisibility(@PartMap requestMap: Map<String, @JvmSuppressWildcards RequestBody>): Call<ResponseBody>
}
