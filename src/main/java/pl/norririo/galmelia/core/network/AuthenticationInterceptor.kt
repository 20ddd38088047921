/*
 * Adds a bearer Authorization header built from the current user session token, both for OkHttp
 * through the Interceptor override and for Ktor through the DefaultRequestBuilder overload. Both
 * paths skip the header when the token is empty or the request already carries Authorization. Only
 * the Ktor path also sets a User header.
 */
package pl.norririo.galmelia.core.network

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header
import okhttp3.Interceptor
import okhttp3.Response
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import java.io.IOException

class AuthenticationInterceptor(
    private val currentUserStorage: CurrentUserStorage,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val token = currentUserStorage.currentUserSession.token

        if (token.isNotEmpty() && request.header(AUTHORIZATION_HEADER_NAME) == null) {
            request =
                request.newBuilder()
                    .addHeader(AUTHORIZATION_HEADER_NAME, createBearerToken(token))
                    .build()
        }

        return chain.proceed(request)
    }

    companion object {

        const val AUTHORIZATION_HEADER_NAME = "Authorization"

        fun createBearerToken(token: String): String {
            // For the token abc this yields "Bearer abc".
            return "Bearer $token"
        }
    }

    fun intercept(httpRequestBuilder: DefaultRequest.DefaultRequestBuilder) {
        val token = currentUserStorage.currentUserSession.token
        val headers = httpRequestBuilder.headers

        if (token.isNotEmpty() && headers.contains(AUTHORIZATION_HEADER_NAME).not()) {
            httpRequestBuilder.header(
                AUTHORIZATION_HEADER_NAME,
                createBearerToken(token)
            )

            // A session without a user id sends an empty User value, while the else branch, taken
            // on an empty token or an existing Authorization header, sends "No".
            val userId = currentUserStorage.currentUserSession.userIdOrNull ?: ""
            httpRequestBuilder.header("User", userId)
        } else {
            httpRequestBuilder.header("User", "No")
        }
    }
}
