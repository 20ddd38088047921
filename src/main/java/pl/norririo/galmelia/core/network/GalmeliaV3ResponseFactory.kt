/*
 * Runs a Retrofit call synchronously and maps the outcome to T through the abstract hooks, using
 * the HTTP status instead of a body envelope. A 2xx reply passes the body, which may be null, and
 * the headers to the success hook. Other replies notify the sign-out listener on 401 and pass the
 * error body, or an empty string, to the failure hook. Any throwable becomes a request error.
 */
package pl.norririo.galmelia.core.network

import okhttp3.Headers
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import retrofit2.Call
import java.io.IOException

abstract class GalmeliaV3ResponseFactory<T : Any>(
    private val signOutListener: SignOutListener
) : KoinComponent {
    fun executeAndParseCall(callCreator: () -> Call<ResponseBody>): T = try {
        val response = callCreator().execute()
        if (response.isSuccessful) {
            val responseString = response.body()?.string()
            val headers = response.headers()
            createSuccessResponse(responseString, headers)
        } else {
            if (response.code() == 401) {
                signOutListener.unauthorizedSignIn()
            }
            val responseString = response.errorBody()?.string() ?: ""
            createFailureResponse(responseString)
        }
    } catch (exception: Throwable) {
        createRequestError(RequestFailure(exception))
    }

    @Throws(IOException::class)
    abstract fun createSuccessResponse(json: String?, headers: Headers): T

    abstract fun createFailureResponse(json: String?): T

    abstract fun createRequestError(failure: RequestFailure): T
}
