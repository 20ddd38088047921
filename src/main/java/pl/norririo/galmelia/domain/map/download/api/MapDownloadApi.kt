/*
 * Declares the Retrofit HTTP endpoints for the map catalog, route data, salt, download permission,
 * vouchers and purchase records. Each method returns a Call of a raw ResponseBody, so callers must
 * execute or enqueue it and parse the body themselves.
 */
package pl.norririo.galmelia.domain.map.download.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming

interface MapDownloadApi {

    @GET("map/list/lang/pl")
    fun getMaps(): Call<ResponseBody>

    /**
     * Streaming stops Retrofit from buffering the whole body in memory, so the caller reads it
     * from the stream and must close it.
     */
    @Streaming
    @FormUrlEncoded
    @POST("map/routes")
    fun getRoutes(@Field("id") id: Long): Call<ResponseBody>

    @GET("map/salt")
    fun getSalt(): Call<ResponseBody>

    @FormUrlEncoded
    @POST("map/download")
    fun isDownloadAllowed(@Field("map_id") mapId: Long): Call<ResponseBody>

    @FormUrlEncoded
    @POST("voucher/list")
    fun getVouchers(@Field("token") token: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("map/bought")
    fun mapBought(
        @Field("map_id") mapId: Long,
        @Field("hash") hash: String,
        @Field("restore") id: Long
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("voucher/use")
    fun useVoucher(
        @Field("code") voucherCode: String,
        @Field("map_id") mapId: Long,
        @Field("hash") hash: String,
        @Field("token") token: String
    ): Call<ResponseBody>
}
