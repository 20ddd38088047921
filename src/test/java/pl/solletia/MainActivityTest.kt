/*
 * Checks with Robolectric that the main activity opens on the home screen, with the map button and
 * the trips intro present, and that its drawer opens onto a shown map entry. Each test builds a
 * new activity of its own.
 */
package pl.solletia

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnTheHomeScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work posted during setup, so the views are settled before the checks.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.home_map_button).visibility)
        assertTrue(activity.findViewById<View>(R.id.intro_home_trips) != null)
    }

    @Test
    fun opensTheDrawer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)
        // With animation off, the drawer is opened at once rather than over several frames.
        drawer.openDrawer(GravityCompat.START, false)
        ShadowLooper.idleMainLooper()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The menu entry's id comes from the core Android module's R, not the app's.
        val menuMap = activity.findViewById<View>(pl.norririo.galmelia.coreAndroid.R.id.menu_map)
        assertTrue(menuMap.isShown)
    }
}
