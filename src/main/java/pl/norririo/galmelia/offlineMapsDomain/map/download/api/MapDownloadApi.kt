/*
 * Declares the Retrofit HTTP calls for offline maps: catalogue listing, download permission, salt,
 * purchase registration, routes and vouchers. Every call returns the raw response body, so parsing
 * and error handling are left to the callers.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.api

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

	@POST("map/download")
	@FormUrlEncoded
	fun isDownloadAllowed(
		@Field("map_id")
		id: Long
	): Call<ResponseBody>

	@GET("map/salt")
	fun getSalt(): Call<ResponseBody>

	@POST("map/bought")
	@FormUrlEncoded
	fun mapBought(
		@Field("map_id")
		mapId: Long,
		@Field("hash")
		hash: String,
		@Field("restore")
		restore: Long,
	): Call<ResponseBody>

	/**
	 * Streaming stops Retrofit from buffering the whole body in memory, so the caller must read
	 * the body and close it.
	 */
	@POST("map/routes")
	@Streaming
	@FormUrlEncoded
	fun getRoutes(
		@Field("id")
		mapId: Long
	): Call<ResponseBody>

	@POST("voucher/list")
	@FormUrlEncoded
	fun getVouchers(
		@Field("token")
		deviceId: String
	): Call<ResponseBody>

	@POST("voucher/use")
	@FormUrlEncoded
	fun useVoucher(
		@Field("code")
		voucherCode: String,
		@Field("map_id")
		mapId: Long,
		@Field("hash")
		hash: String,
		@Field("token")
		deviceId: String
	): Call<ResponseBody>
}
