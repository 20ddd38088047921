package pl.norririo.library.coroutinePushFcm.networking

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Url

/** The push backend at the host's push end point: a device's token, language and event subscriptions. */
interface PushEventApi {
    @FormUrlEncoded
    @POST
    suspend fun subscribe(@Url url: String, @FieldMap fields: Map<String, String>): Response<ResponseBody>

    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    suspend fun unsubscribe(@Url url: String, @FieldMap fields: Map<String, String>): Response<ResponseBody>
}
