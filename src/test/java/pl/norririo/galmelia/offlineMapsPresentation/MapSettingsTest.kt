/*
 * Walks from the home screen into the user map's settings and checks tile picking against both
 * MapSettings and the style shown on the map. The test presses the home map button and builds
 * UserMapFeatureActivity from the intent that press started. It then clicks tiles in the settings
 * fragment, reading the picked tile from Koin's MapSettings and the style URI from the Mapbox
 * view.
 */
package pl.norririo.galmelia.offlineMapsPresentation

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaMapTileType
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaRoutesMapTileType
import pl.norririo.galmelia.pro.buyProIntro.BuyProIntroActivity
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.UserMapFragment
import pl.norririo.library.location.locations.Locations
import pl.solletia.MainActivity
import pl.solletia.NoLocations
import pl.solletia.idleUntil
import pl.norririo.galmelia.userMap.R as UserMapR
import com.google.android.material.R as MaterialR

/** Job 12: the main map's tile button opens the map settings; a picked tile goes on the map, a dark one only for PRO. */
@RunWith(RobolectricTestRunner::class)
class MapSettingsTest {

    @Before
    fun setUp() {
        // Binds Locations to NoLocations for the screens this test opens.
        loadKoinModules(module { single<Locations> { NoLocations } })
    }

    @Test
    fun aTilePickedInTheMapsSettingsGoesOnTheMapAndTheDarkTileStaysProOnly() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(pl.solletia.R.id.home_map_button).performClick()
        // Robolectric records started activities instead of launching them, so the map screen is
        // built from the intent the home button sent.
        val screen = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val map = screen.supportFragmentManager.findFragmentById(UserMapR.id.user_map_fragment_container) as UserMapFragment
        val mapSettings = getKoin().get<MapSettings>()
        // The style is read inside a block posted to Mapbox; if that block has not run when the
        // function returns, the result is null, which is why callers repeat it inside idleUntil.
        fun styleOnMap(): String? { var uri: String? = null; map.mapboxView.postOnMapbox { uri = it.getStyle()?.styleURI }; return uri }

        screen.findViewById<View>(UserMapR.id.user_map_tile_button).performClick()
        val nav = (screen.supportFragmentManager.findFragmentById(UserMapR.id.user_feature_nav) as NavHostFragment).navController
        // The fragment can be the current destination before its tile list is shown, so the wait
        // needs both conditions.
        idleUntil { nav.currentDestination?.id == R.id.mapSettingsFragment && screen.findViewById<View>(R.id.galmelia_tiles)?.isShown == true }
        assertEquals(R.id.mapSettingsFragment, nav.currentDestination?.id)
        assertEquals("Dark", screen.findViewById<TextView>(R.id.tile_galmelia_dark_text).text.toString())

        // Without PRO, picking the dark tile only shows a snackbar and leaves the picked tile at
        // GalmeliaRoutesMapTileType, the tile picked before the click.
        screen.findViewById<View>(R.id.tile_galmelia_dark).performClick()
        idleUntil { screen.findViewById<View>(MaterialR.id.snackbar_action) != null }
        assertEquals(GalmeliaRoutesMapTileType, runBlocking { mapSettings.getPickedTile() })
        // The snackbar's action leads to the PRO purchase intro rather than applying the tile.
        screen.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        assertEquals(BuyProIntroActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)

        screen.findViewById<View>(R.id.tile_galmelia_standard).performClick()
        // A standard tile is applied at once: the map's style URI becomes the tile's url.
        idleUntil { styleOnMap() == GalmeliaMapTileType.url }
        assertEquals(GalmeliaMapTileType, runBlocking { mapSettings.getPickedTile() })
        assertEquals(GalmeliaMapTileType.url, styleOnMap())
    }
}
