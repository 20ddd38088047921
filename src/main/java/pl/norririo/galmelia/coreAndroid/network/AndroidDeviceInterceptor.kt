/*
 * Builds the Client-Info header value once per instance and adds it to requests through either an
 * OkHttp interceptor or Ktor's default request builder.
 */
package pl.norririo.galmelia.coreAndroid.network

import android.os.Build
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header
import okhttp3.Interceptor
import okhttp3.Response
import pl.norririo.galmelia.core.application.ApplicationOptions
import pl.norririo.galmelia.core.network.DeviceInterceptor
import pl.norririo.library.httpClient.clientInfo.ClientInfo
import pl.norririo.library.httpClient.clientInfo.RequestApp
import pl.norririo.library.httpClient.clientInfo.RequestDevice
import pl.solletia.BuildConfig

/**
 * Tells the backend which app build and device send each request (the Client-Info header).
 */
class AndroidDeviceInterceptor(private val applicationOptions: ApplicationOptions) : DeviceInterceptor {

    /**
     * Develop builds add a "-develop" suffix to the application id, and a missing OS release is
     * sent as an empty string.
     */
    private val clientInfo = ClientInfo(
        application = RequestApp(
            name = BuildConfig.APPLICATION_ID + if (applicationOptions.isDevelop) "-develop" else "",
            version = BuildConfig.VERSION_NAME
        ),
        platform = "Android",
        osVersion = Build.VERSION.RELEASE ?: "",
        device = RequestDevice(name = "${Build.MANUFACTURER} ${Build.MODEL}")
    ).toFormatString()

    /**
     * Copies the request with the header set and passes it on; OkHttp's header replaces any
     * Client-Info value already present.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(CLIENT_INFO, clientInfo).build())

    /**
     * Gives Ktor requests the same precomputed value through the default request builder.
     */
    override fun intercept(httpRequestBuilder: DefaultRequest.DefaultRequestBuilder) {
        httpRequestBuilder.header(CLIENT_INFO, clientInfo)
    }

    private companion object {
        const val CLIENT_INFO = "Client-Info"
    }
}
