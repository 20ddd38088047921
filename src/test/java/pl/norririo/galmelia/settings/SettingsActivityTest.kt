/*
 * Opens the settings screen from the home screen's menu and checks that its choices reach the
 * app's shared configuration. The tests cover the keep-screen-on switch and the marker colour
 * reset, and the auto-pause switch and minutes picker as read by the recording's settings
 * provider. They also check that the dark theme survives a rerun of the Application's onCreate.
 * Each later screen is built as a new activity, so what it shows comes from what was saved.
 */
package pl.norririo.galmelia.settings

import android.widget.CompoundButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.card.MaterialCardView
import org.robolectric.RuntimeEnvironment
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsProvider
import pl.norririo.galmelia.recordTrackDomain.configuration.autoPause.AutoPause
import pl.solletia.idleUntil
import kotlin.time.Duration.Companion.minutes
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
        // Taken from Koin; its fields reflect what the screen has saved.
        val configuration = getKoin().get<ApplicationConfiguration>()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<android.view.View>(pl.norririo.galmelia.coreAndroid.R.id.menu_settings).performClick()
        // Robolectric records the started intent instead of opening the screen, so the test builds
        // the settings activity from that intent.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        assertTrue(activity.findViewById<TextView>(R.id.app_version).text.contains("3.11.5"))

        val keepScreenOn = activity.findViewById<CompoundButton>(R.id.screen_on_switch)
        // Off by default, so one click turns it on.
        assertFalse(keepScreenOn.isChecked)
        keepScreenOn.performClick()
        assertTrue(configuration.keepScreenOn)

        // A non-default colour, so the reset below has something to undo.
        configuration.mapLocationMarkerColor = 0xFFFF0000.toInt()
        val next = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(next.findViewById<CompoundButton>(R.id.screen_on_switch).isChecked)
        next.findViewById<TextView>(R.id.set_default).performClick()
        // set_default writes this colour back into the configuration.
        assertEquals(0xFF2C579B.toInt(), configuration.mapLocationMarkerColor)
    }

    /**
     * Opens settings the way the user does, through the home screen's menu, and returns the
     * activity that was started.
     */
    private fun settingsFromTheDrawer(): SettingsActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<android.view.View>(pl.norririo.galmelia.coreAndroid.R.id.menu_settings).performClick()
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun theAutoPauseChosenInSettingsIsWhatRecordingUses() {
        val settings = settingsFromTheDrawer()
        // The minutes are picked before the switch is turned on, and the provider then reports
        // three minutes.
        settings.findViewById<NumberPicker>(pl.norririo.galmelia.recordTrack.R.id.auto_pause_time).value = 3
        settings.findViewById<CompoundButton>(pl.norririo.galmelia.recordTrack.R.id.auto_pause_switch).performClick()
        // The provider the recording's auto-pause controller reads.
        val recording = getKoin().get<RecordingSettingsProvider>()
        // The provider's value updates asynchronously, so the test idles until it leaves Off.
        idleUntil { recording.observeAutoPause.value != AutoPause.Off }
        assertEquals(AutoPause.On(3.minutes), recording.observeAutoPause.value)

        val next = settingsFromTheDrawer()
        assertTrue(next.findViewById<CompoundButton>(pl.norririo.galmelia.recordTrack.R.id.auto_pause_switch).isChecked)
        assertEquals(3, next.findViewById<NumberPicker>(pl.norririo.galmelia.recordTrack.R.id.auto_pause_time).value)
        // A second click turns auto-pause off again, and the provider then reports Off.
        next.findViewById<CompoundButton>(pl.norririo.galmelia.recordTrack.R.id.auto_pause_switch).performClick()
        idleUntil { recording.observeAutoPause.value == AutoPause.Off }
        assertEquals(AutoPause.Off, recording.observeAutoPause.value)
    }

    @Test
    fun aChosenThemeSurvivesARestart() {
        settingsFromTheDrawer().findViewById<android.view.View>(R.id.theme_dark).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A restart: a new process (AppCompat's default mode unset), then the Application's start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        // Rerunning onCreate restores the saved theme's night mode, which the next line checks.
        RuntimeEnvironment.getApplication().onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A fresh settings screen also shows the dark theme card as chosen.
        assertTrue(settingsFromTheDrawer().findViewById<MaterialCardView>(R.id.theme_dark).isChecked)
    }
}
