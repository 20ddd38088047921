/*
 * Calls the navigation and route-sharing extensions on a bare Robolectric activity and reads the
 * intent each one started from the activity's shadow. Navigation puts the point into the maps link
 * as latitude,longitude; sharing wraps an ACTION_SEND carrying the route link and title in a
 * chooser.
 */
package pl.norririo.galmelia.coreAndroid.extensions

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.library.latLngAlt.LatLng

/** Job 23: a point or a route handed to another maps app or shared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareIntentsTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own activity and its own
     * queue of started intents.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val point = LatLng.create(50.0617, 19.9373)

    @Test
    fun navigatingToAPointOpensTheMapsLinkWithItsCoordinates() {
        activity.startGoogleMapNavigation(point)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://maps.google.com/maps?daddr=50.0617,19.9373", intent.dataString)
    }

    @Test
    fun withoutAMapsAppTheUserIsToldSo() {
        // With activity checking on, starting an intent that no activity matches throws
        // ActivityNotFoundException, as on a phone without a maps app; the extension must then
        // start nothing and show the toast.
        shadowOf(activity.application).checkActivities(true)

        activity.startGoogleMapNavigation(point)

        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.no_google_maps), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sharingAPlannedRouteOffersItsLinkInAChooser() {
        activity.sharePlannedRoute("Ridge walk", "abc123")

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("https://www.routeshare.example/moja-mapa/share/plannedRoute/abc123", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Ridge walk", shared.getStringExtra(Intent.EXTRA_TITLE))
    }
}
