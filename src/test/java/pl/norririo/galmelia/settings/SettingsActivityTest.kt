package pl.norririo.galmelia.settings

import android.widget.CompoundButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.solletia.MainActivity
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun keepsWhatTheUserSets() {
        val configuration = getKoin().get<ApplicationConfiguration>()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<android.view.View>(pl.norririo.galmelia.coreAndroid.R.id.menu_settings).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        assertTrue(activity.findViewById<TextView>(R.id.app_version).text.contains("3.11.5"))

        val keepScreenOn = activity.findViewById<CompoundButton>(R.id.screen_on_switch)
        assertFalse(keepScreenOn.isChecked)
        keepScreenOn.performClick()
        assertTrue(configuration.keepScreenOn)

        configuration.mapLocationMarkerColor = 0xFFFF0000.toInt()
        val next = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(next.findViewById<CompoundButton>(R.id.screen_on_switch).isChecked)
        next.findViewById<TextView>(R.id.set_default).performClick()
        assertEquals(0xFF2C579B.toInt(), configuration.mapLocationMarkerColor)
    }
}
