/*
 * Fills in the GalmeliaV2ResponseFactory hooks for the voucher call, turning each kind of reply
 * into a HashValidateApiResult.
 */
package pl.norririo.galmelia.domain.voucher.hash.validate

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV2ResponseFactory

internal class HashValidateApiResultFactory(signOutListener: SignOutListener) : GalmeliaV2ResponseFactory<HashValidateApiResult>(
    signOutListener
) {
    /**
     * The success body is ignored, so any success reply maps to Success.
     */
    override fun createSuccessResponse(json: String): HashValidateApiResult = HashValidateApiResult.Success

    /**
     * Server errors drop the error body and become a Failure around a new IllegalStateException.
     */
    override fun createServerError(errorJson: String): HashValidateApiResult =
        HashValidateApiResult.Failure(RequestFailure(IllegalStateException()))

    override fun createRequestError(failure: RequestFailure): HashValidateApiResult = HashValidateApiResult.Failure(failure)

    override fun createFailureResponse(json: String): HashValidateApiResult {
        // Reads the failure body as IncorrectCode, so the body must hold a message string. A body
        // that is literally JSON null makes fromJson return null, and the !! then throws.
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(HashValidateApiResult.IncorrectCode::class.java).fromJson(json)!!
    }
}
