/*
 * Runs a Retrofit call synchronously and maps the outcome to T through the abstract hooks. A 2xx
 * body is first parsed as a ServerStatus envelope. A code of 401 notifies the sign-out listener,
 * and processing still continues. An OK status then goes to the success hook, and any other status
 * goes to the failure hook. Non-2xx replies go to the server-error hook. Any throwable becomes a
 * request error, including a null body or envelope, a parse failure or an exception from a hook.
 */
package pl.norririo.galmelia.core.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import retrofit2.Call
import java.io.IOException

abstract class GalmeliaV2ResponseFactory<T : Any>(
    private val signOutListener: SignOutListener
) : KoinComponent {

    fun executeAndParseCall(callCreator: () -> Call<ResponseBody>): T = try {
        val response = callCreator().execute()
        if (response.isSuccessful) {
            // The body is read once into a string, because both the envelope parse and the chosen
            // hook need the same JSON.
            val responseString = response.body()?.string()!!
            val responseObject = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(ServerStatus::class.java)
                .fromJson(responseString)!!
            if (responseObject.isUnauthorized) {
                signOutListener.unauthorizedSignIn()
            }
            if (responseObject.isOK) {
                createSuccessResponse(responseString)
            } else {
                createFailureResponse(responseString)
            }
        } else {
            val responseString = response.errorBody()?.string() ?: ""
            createServerError(responseString)
        }
    } catch (exception: Throwable) {
        createRequestError(RequestFailure(exception))
    }

    @Throws(IOException::class)
    abstract fun createSuccessResponse(json: String): T

    @Throws(IOException::class)
    abstract fun createFailureResponse(json: String): T

    abstract fun createServerError(errorJson: String): T

    abstract fun createRequestError(failure: RequestFailure): T
}
