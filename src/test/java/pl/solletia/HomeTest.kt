/*
 * Drives MainActivity through Robolectric from launch and checks where its drawer entries and
 * avatar lead, that its visible blocks show content, the new-version banner, and the banner ad.
 * StandInWithoutLocation wraps every test, and serverData publishes a trip and an offline map
 * before each one, so the home's lists have rows to load. Clicks are checked through the next
 * started activity that Robolectric records. idleUntil waits for content that arrives after the
 * first layout.
 */
package pl.solletia

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.OfflineMapsEndpoints
import stubs.server.TripsEndpoints
import java.io.File
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.coreAndroid.whatsNew.NewVersionRepository
import pl.norririo.galmelia.stamps.StampsFeatureActivity
import pl.norririo.galmelia.userAccount.signIn.SignInActivity
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.userMap.R as MapR

/** The launcher's drawer entries, the home's avatar, its blocks and banners, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    /** A trip and an offline map on the server before each home of this class loads. */
    @Before
    fun serverData() {
        TripsEndpoints.publish(ownerId = 1, name = "Ridge walk", activityId = 1, latitude = 49.3, longitude = 19.9, distanceKm = 12.5, durationSeconds = 5400)
        OfflineMapsEndpoints.addMap(OfflineMapsEndpoints.TouristMap(501, "GORCE", "Gorce", true, "49.5,20.1 49.6,20.3", 3, "Compass", "pl"))
    }

    /**
     * Each call builds and sets up a new MainActivity, so the second home in the banner test is
     * created after the repository change.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The main map that [entry] of the drawer opens, and the destination its panel shows. */
    private fun mapDestinationOf(home: MainActivity, entry: Int): Int? {
        // Clicking a drawer entry only records the started intent. The map activity is then built
        // from that intent.
        home.findViewById<View>(entry).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UserMapFeatureActivity::class.java.name, intent.component?.className)
        val map = Robolectric.buildActivity(UserMapFeatureActivity::class.java, intent).setup().get()
        val navHost = map.supportFragmentManager.findFragmentById(MapR.id.user_feature_nav) as NavHostFragment
        // Waiting for either destination means the returned id tells which one the entry opened,
        // rather than the wait timing out on the wrong one.
        idleUntil { navHost.navController.currentDestination?.id in setOf(MapR.id.findRouteFragment, MapR.id.recordingFragment) }
        return navHost.navController.currentDestination?.id
    }

    @Test
    fun eachDrawerEntryOpensItsScreen() {
        val home = home()
        assertEquals(MapR.id.findRouteFragment, mapDestinationOf(home, CoreR.id.menu_planner))
        assertEquals(MapR.id.recordingFragment, mapDestinationOf(home, CoreR.id.menu_recording))
        // For stamps only the intent's target class is checked; that activity is not built.
        home.findViewById<View>(CoreR.id.menu_stamps).performClick()
        assertEquals(StampsFeatureActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun theAvatarOfASignedOutUserOpensSignIn() {
        val home = home()
        home.findViewById<View>(pl.norririo.galmelia.search.R.id.user_avatar).performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    /** A visible block shows a text or a picture somewhere inside. */
    private fun View.showsSomething(): Boolean = isShown && when (this) {
        is ComposeView -> height > 0
        is TextView -> text.isNotBlank()
        is ImageView -> drawable != null
        is ViewGroup -> (0 until childCount).any { getChildAt(it).showsSomething() }
        else -> false
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun theHomeShowsNoEmptyBlockAndTheNewVersionBannerOnlyWithAVersion() {
        val app = RuntimeEnvironment.getApplication()
        // The whats_new preferences get last seen version 1 before the home is created.
        app.getSharedPreferences("whats_new", Context.MODE_PRIVATE).edit { putInt("last_seen_version", 1) }
        val first = home()
        val trips = first.findViewById<RecyclerView>(pl.norririo.galmelia.trips.R.id.home_trip_list)
        val maps = first.findViewById<RecyclerView>(pl.norririo.galmelia.offlineMapsPresentation.R.id.offline_map_preview_list)
        // Both lists get their rows from the data published in serverData.
        idleUntil { trips.childCount > 0 && maps.childCount > 0 }
        val root = first.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // The picture is written to target/home.png for viewing; no assertion reads it.
        File("target/home.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val blocks = first.findViewById<ViewGroup>(R.id.galmelia_overview_scroll_root).getChildAt(0) as ViewGroup
        // Only blocks that are shown and laid out with height are judged, so hidden or zero-height
        // blocks are never reported as empty.
        val shown = (0 until blocks.childCount).map { blocks.getChildAt(it) }.filter { it.isShown && it.height > 0 }
        // Empty blocks are listed by resource entry name, so a failure names the blocks that
        // showed nothing.
        val empty = shown.filterNot { it.showsSomething() }.map { app.resources.getResourceEntryName(it.id) }
        assertEquals(emptyList<String>(), empty)
        // The trips block's title and its "more" link.
        val tripsBlock = first.findViewById<View>(R.id.intro_home_trips)
        assertEquals("Routes for you", tripsBlock.findViewById<TextView>(pl.norririo.galmelia.trips.R.id.intro_trips_for_you_label).text.toString())
        assertEquals("More routes", tripsBlock.findViewById<View>(pl.norririo.galmelia.trips.R.id.home_trip_more_text).findViewById<TextView>(CoreR.id.view_more_text).text.toString())
        assertTrue(first.findViewById<View>(R.id.galmelia_overview_whats_new).isShown)
        assertFalse(first.findViewById<View>(R.id.new_version_available).isShown)

        // The repository is taken from Koin, and a home created afterwards is expected to see this
        // version and show the banner.
        getKoin().get<NewVersionRepository>().newVersion = "3.12.0"
        val next = home()
        assertTrue(next.findViewById<View>(R.id.new_version_available).isShown)
        assertEquals("A new version 3.12.0 is available", next.findViewById<TextView>(R.id.update_available_text).text.toString())
    }

    @Test
    fun theBannerAdHidesWhenTheUserIsPro() {
        val home = home()
        val ad = home.findViewById<View>(R.id.adView)
        idleUntil { ad.isShown }
        assertTrue(ad.isShown)
        // Signing in as a pro user is expected to hide the ad that is already shown, without
        // recreating the home.
        signInThroughStandIn("prohome", pro = true)
        idleUntil { !ad.isShown }
        assertFalse(ad.isShown)
    }
}
