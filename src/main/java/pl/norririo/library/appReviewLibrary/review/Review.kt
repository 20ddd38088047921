/*
 * Coordinates the review prompt and review delivery: AskForReview decides when to ask,
 * AppReviewStorage keeps a pending review across launches, and AppReviewNetworking submits it.
 * sendReview saves the review before sending and clears it only on Success or BadRequest. A
 * Failure therefore leaves it stored for applicationStarted to resend on the next start.
 */
package pl.norririo.library.appReviewLibrary.review

import android.content.SharedPreferences
import kotlinx.coroutines.coroutineScope
import pl.norririo.library.appReviewLibrary.askForReview.AskForReview
import pl.norririo.library.appReviewLibrary.askForReview.SessionSnapshot
import pl.norririo.library.appReviewLibrary.initialization.HappySessionConfig
import pl.norririo.library.appReviewLibrary.networking.AppReviewNetworking
import pl.norririo.library.appReviewLibrary.networking.Result
import pl.norririo.library.appReviewLibrary.storage.AppReviewStorage
import review.transferData.AppReview

class Review internal constructor(
    sharedPreferences: SharedPreferences,
    happySessionConfig: HappySessionConfig,
    private val storage: AppReviewStorage,
    private val networking: AppReviewNetworking
) {

    private val askForReview = AskForReview(sharedPreferences, happySessionConfig)

    val shouldAskForReview: Boolean
        get() = askForReview.shouldAskForReview

    val sessionSnapshot: SessionSnapshot
        get() {
            return askForReview.createSnapshot()
        }

    // A review stored from an earlier session is resent; otherwise the session is counted.
    suspend fun applicationStarted(): Any = coroutineScope {
        // Inside with, this is the stored review. The function returns Unit when it only counts
        // the session and a Result when it resends, hence the Any return type.
        with(storage.get()) {
            if (this == null) {
                askForReview.applicationStarted()
                Unit
            } else {
                sendReview(this).also { println("App started result $it") }
            }
        }
    }

    suspend fun sendReview(appReview: AppReview): Result {
        // Disabling comes first, so after any send the prompt stays off even if delivery fails.
        askForReview.disable()
        storage.save(appReview)
        return networking.sendReview(appReview).also {
            // On Failure the review stays in storage and is retried on the next
            // applicationStarted.
            if (it == Result.Success || it == Result.BadRequest) storage.remove()
        }
    }

    fun askMeLaterIfNotDisabled() {
        if (!askForReview.isDisabled) askForReview.resetCounter()
    }

    fun enableAndAskMeLater() {
        askForReview.enable()
        askForReview.resetCounter()
    }

    fun dontAskMeMore() {
        askForReview.disable()
    }
}
