/*
 * An OkHttp interceptor that can also decorate Ktor default requests.
 */
package pl.norririo.galmelia.core.network

import io.ktor.client.plugins.DefaultRequest
import okhttp3.Interceptor

interface DeviceInterceptor:Interceptor {
    fun intercept(httpRequestBuilder: DefaultRequest.DefaultRequestBuilder)
}
