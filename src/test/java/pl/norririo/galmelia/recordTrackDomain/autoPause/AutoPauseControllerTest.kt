/*
 * Drives the auto-pause controller with hand-timed positions and records every state it reports.
 * While time passes, the positions stay within about 12 m of the start, so standing still for the
 * one-minute delay leads to a pause, and a later move of about 40 m leads to a resume. With
 * auto-pause off, or after stop(), nothing is reported.
 */
package pl.norririo.galmelia.recordTrackDomain.autoPause

import android.app.Application
import org.robolectric.RuntimeEnvironment
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsPreferences
import pl.norririo.galmelia.recordTrackDomain.configuration.autoPause.AutoPause
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationsMap
import pl.norririo.galmelia.recordTrackDomain.location.model.LatLngAltAcc
import pl.norririo.galmelia.recordTrack.GlobalUserLocationListener

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoPauseControllerTest {

    private val settings = RecordingSettingsPreferences(RuntimeEnvironment.getApplication())
    private val states = mutableListOf<AutoPauseController.AutoPauseState>()
    /**
     * The callback appends each reported state to states, which the tests then compare; start()
     * runs before any position arrives.
     */
    private val controller = AutoPauseController(MainScope(), UserLocationsMap(GlobalUserLocationListener()), settings).apply {
        setAutoPauseState { states += it }
        start()
    }

    /** 0.00001° of latitude is about 1.1 m. */
    private fun at(metres: Int, millis: Long) =
        controller.onLocation(LatLngAltAcc(50.0 + metres * 0.000009, 20.0, 300.0, 5.0.meters), millis)

    @Test
    fun pausesAfterStandingStillForTheDelayAndResumesOnceTheUserLeaves() = runBlocking {
        settings.setAutoPause(AutoPause.On(1.minutes))
        at(0, 0)
        // This fix comes 59 s after the first one, one second short of the delay, so no pause is
        // expected yet.
        at(10, 59_000)
        assertEquals(emptyList<Any>(), states)
        at(10, 60_000)
        at(12, 90_000)
        assertEquals(listOf(AutoPauseController.AutoPauseState.PauseRecording), states)
        at(40, 95_000)
        assertEquals(AutoPauseController.AutoPauseState.ResumeRecording, states.last())
        // Exactly two states: one pause and one resume, with nothing repeated.
        assertEquals(2, states.size)
    }

    @Test
    fun staysQuietWhenAutoPauseIsOffOrTheRecordingStopped() = runBlocking {
        settings.setAutoPause(AutoPause.Off)
        at(0, 0)
        at(0, 600_000)
        settings.setAutoPause(AutoPause.On(1.minutes))
        // Once stopped, the controller stays silent, even though auto-pause is on again and the
        // user stands still for another ten minutes.
        controller.stop()
        at(0, 1_200_000)
        assertEquals(emptyList<Any>(), states)
    }
}
