/*
 * Runs a blocking OkHttp call on the IO dispatcher and wraps the outcome. A successful response
 * hands its open body stream and length to the caller, who then owns closing it. A failure status,
 * a missing body or a thrown error becomes a Failure.
 */
package pl.norririo.galmelia.core.file.download

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import pl.norririo.galmelia.core.network.AuthenticationInterceptor
import pl.norririo.galmelia.core.network.DeviceInterceptor

/**
 * Opens file downloads with the app's device and user headers. [download]'s pro flag is sent
 * along as the "Pro" header.
 */
class FileDownloader(
    deviceInterceptor: DeviceInterceptor,
    authenticationInterceptor: AuthenticationInterceptor,
) {

    private val client = OkHttpClient.Builder()
        .addInterceptor(deviceInterceptor)
        .addInterceptor(authenticationInterceptor)
        .build()

    suspend fun download(url: String, pro: Boolean): StreamConnectionResult = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(url).header("Pro", pro.toString()).build()
            val response = client.newCall(request).execute()
            val body = response.body
            // The failed response is closed here because no stream leaves it. The message carries
            // the status code, for example "HTTP 404 for" followed by the url.
            if (!response.isSuccessful || body == null) {
                response.close()
                StreamConnectionResult.Failure(IOException("HTTP ${response.code} for $url"))
            } else {
                StreamConnectionResult.Success(body.byteStream(), body.contentLength())
            }
        } catch (error: Throwable) {
            StreamConnectionResult.Failure(error)
        }
    }
}
