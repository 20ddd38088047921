package pl.norririo.library.appReviewLibrary.storage

import review.transferData.AppReview

/** Keeps one review that is still to be sent. */
interface AppReviewStorage {
    suspend fun save(appReview: AppReview)
    suspend fun get(): AppReview?
    suspend fun remove()
}
