/*
 * Sends an AppReview through AppReviewApi on the IO dispatcher and turns the outcome into a
 * Result. A successful response gives Success, a 400 or 422 status gives BadRequest, and any other
 * status or any thrown error gives Failure.
 */
package pl.norririo.library.appReviewLibrary.networking

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import review.transferData.AppReview
import java.net.HttpURLConnection

internal class RetrofitAppReviewNetworking(
    val api: AppReviewApi
) : AppReviewNetworking {

    override suspend fun sendReview(apiReview: AppReview): Result = withContext(DispatcherProvider.IO) {
        try {
            // execute() runs inside the switch to DispatcherProvider.IO made above.
            val response = api.sendReview(apiReview).execute()
            when {
                response.isSuccessful -> Result.Success
                // Review treats BadRequest like Success and drops the stored review, so a rejected
                // body is not resent.
                response.code().isBadRequest() || response.code().isUnprocessableEntity() -> Result.BadRequest
                else -> Result.Failure
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            Result.Failure
        }
    }

    private fun Int.isBadRequest() = this == HttpURLConnection.HTTP_BAD_REQUEST

    private fun Int.isUnprocessableEntity() = this == 422
}
