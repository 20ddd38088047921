/*
 * Maps each outcome of a voucher API call into HashValidateApiResult by overriding the hooks of
 * GalmeliaV2ResponseFactory. Success bodies are ignored, server errors and request errors both
 * become Failure, and failure bodies are parsed as IncorrectCode.
 */
package pl.norririo.galmelia.offlineMapsDomain.voucher.hash.validate

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV2ResponseFactory

internal class HashValidateApiResultFactory(
    signOutListener: SignOutListener
) : GalmeliaV2ResponseFactory<HashValidateApiResult>(signOutListener) {

    /**
     * The body is not read; every successful reply yields the same result.
     */
    override fun createSuccessResponse(json: String): HashValidateApiResult {
        return HashValidateApiResult.Success
    }

    /**
     * The error body is not parsed; a generic IllegalStateException is wrapped instead.
     */
    override fun createServerError(errorJson: String): HashValidateApiResult {
        return HashValidateApiResult.Failure(RequestFailure(IllegalStateException()))
    }

    override fun createRequestError(failure: RequestFailure): HashValidateApiResult {
        return HashValidateApiResult.Failure(failure)
    }

    /**
     * Parses the body with Moshi's reflective Kotlin adapter, so the JSON needs a message field; a
     * JSON null literal makes fromJson return null and the !! throws.
     */
    override fun createFailureResponse(json: String): HashValidateApiResult {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        return moshi.adapter(HashValidateApiResult.IncorrectCode::class.java)
            .fromJson(json)!!
    }
}
