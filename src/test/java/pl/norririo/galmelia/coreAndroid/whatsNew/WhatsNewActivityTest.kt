/*
 * Builds WhatsNewActivity under Robolectric and checks its views: the current version's header,
 * the previous-versions section hidden until the more button is pressed, and the store row shown
 * only when NewVersionRepository holds a newer version. The repository comes from Koin, so a value
 * set on it reaches an activity built afterwards.
 */
package pl.norririo.galmelia.coreAndroid.whatsNew

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import pl.norririo.galmelia.coreAndroid.R

@RunWith(RobolectricTestRunner::class)
class WhatsNewActivityTest {

    @Test
    fun showsTheVersionsAndTheStoreButtonOnlyForANewerVersion() {
        val activity = Robolectric.buildActivity(WhatsNewActivity::class.java).setup().get()
        assertEquals("Version 3.7.24", activity.findViewById<TextView>(R.id.version_1).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.prev_versions).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.show_new_version).visibility)

        activity.findViewById<View>(R.id.more_button).performClick()
        // Runs the main looper's posted work so the section's show has finished before its
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.prev_versions).visibility)

        // Set before the next activity is built, since that activity reads it during setup.
        getKoin().get<NewVersionRepository>().newVersion = "9.0.0"
        val next = Robolectric.buildActivity(WhatsNewActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.show_new_version).visibility)
        assertTrue(next.findViewById<TextView>(R.id.new_version_header).text.contains("9.0.0"))
    }

    @Test
    fun previousVersionsShownAgainWhileStillFadingOutStayShown() {
        val activity = Robolectric.buildActivity(WhatsNewActivity::class.java).setup().get()
        val more = activity.findViewById<View>(R.id.more_button)
        more.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Hides and then shows the section again while the fade-out still runs; after the looper
        // moves on, the end of that fade-out must not leave the section hidden.
        more.performClick()
        more.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.prev_versions).visibility)
    }
}
