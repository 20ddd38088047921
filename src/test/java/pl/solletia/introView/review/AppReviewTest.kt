package pl.solletia.introView.review

import org.junit.Rule
import pl.solletia.StandInWithoutLocation
import android.widget.EditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pl.norririo.library.appReviewLibrary.review.Review
import pl.solletia.MainActivity
import pl.solletia.R
import pl.solletia.idleUntil
import stubs.server.AppReviewEndpoints

@RunWith(RobolectricTestRunner::class)
class AppReviewTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    @Test
    fun onTheFifthStartTheHomeAsksAndADislikeSendsTheCommentAndStopsAsking() {
        val review = getKoin().get<Review>()
        // The Application's start is counted asynchronously, so the test waits for it before
        // adding the other four.
        idleUntil { review.sessionSnapshot.starts == 1 }
        assertFalse(review.shouldAskForReview)
        runBlocking { repeat(4) { review.applicationStarted() } }

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Takes the most recently shown dialog, which the next lines use as the review dialog.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.review_dislike_button).performClick()
        dialog.findViewById<EditText>(R.id.review_form_comment_value).setText("Too few trails in the north")
        dialog.findViewById<android.view.View>(R.id.review_send_button).performClick()

        idleUntil { AppReviewEndpoints.received().any { it.comment == "Too few trails in the north" } }
        // A dislike is checked to arrive as rating 1.
        assertEquals(1, AppReviewEndpoints.received().single { it.comment == "Too few trails in the north" }.rating)
        assertFalse(dialog.isShowing)
        assertFalse(review.shouldAskForReview)
    }
}
