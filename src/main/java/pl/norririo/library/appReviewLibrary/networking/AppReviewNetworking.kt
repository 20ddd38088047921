package pl.norririo.library.appReviewLibrary.networking

import review.transferData.AppReview

/** The outcome of sending a review: sent, refused for good, or to be tried again. */
enum class Result { Success, BadRequest, Failure }

interface AppReviewNetworking {
    suspend fun sendReview(apiReview: AppReview): Result
}
