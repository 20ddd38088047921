/*
 * Decides auto-pause from the stream of positions. initialize registers a location listener, start
 * arms it and forgets the anchor, stop disarms it, and the callback set by setAutoPauseState
 * receives PauseRecording or ResumeRecording. Each position either moves the anchor, when there is
 * none or the user is farther than stillRadius from it, or, when the user stays near, is checked
 * against the delay counted from the anchor's time. The paused flag keeps the same state from
 * being sent twice in a row.
 */
package pl.norririo.galmelia.recordTrackDomain.autoPause

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.recordTrackDomain.StatisticsController
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsProvider
import pl.norririo.galmelia.recordTrackDomain.configuration.autoPause.AutoPause
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationProvider
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationProviders
import pl.norririo.galmelia.recordTrackDomain.location.model.LatLngAltAcc

/**
 * Pauses a running recording when, with auto-pause on, the user stays within stillRadius of one
 * place for the chosen delay, and asks to resume once the user leaves that radius.
 */
class AutoPauseController(
    @Suppress("unused") private val applicationScope: CoroutineScope,
    private val userLocationProviders: UserLocationProviders,
    private val recordingSettingsProvider: RecordingSettingsProvider,
) : StatisticsController {

    enum class AutoPauseState { PauseRecording, ResumeRecording }

    /**
     * Empty until setAutoPauseState is called, so any transition before that is dropped.
     */
    private var onState: (AutoPauseState) -> Unit = {}
    private var active = false
    private var paused = false
    private var anchor: LatLngAltAcc? = null
    private var anchorTime = 0L

    /**
     * Time comes from elapsedRealtime, which is not affected by wall-clock changes. Only plain
     * positions are used, and displacement positions are ignored.
     */
    private val provider = object : UserLocationProvider {
        override fun onNewUserLocation(location: LatLngAltAcc) = onLocation(location, SystemClock.elapsedRealtime())
        override fun onNewUserDisplacementLocation(location: LatLngAltAcc) = Unit
    }

    fun setAutoPauseState(callback: (AutoPauseState) -> Unit) {
        onState = callback
    }

    override fun initialize() = userLocationProviders.addLocationProvider(provider)

    override fun clear() = userLocationProviders.removeLocationProvider(provider)

    /**
     * With the anchor cleared, the first position after start becomes the new anchor, so any
     * standing still before start does not count.
     */
    fun start() {
        active = true
        paused = false
        anchor = null
    }

    fun stop() {
        active = false
    }

    /**
     * Example with a 60 s delay: the anchor is set at 0 ms; a position 10 m away at 30 000 ms does
     * nothing; one at 60 000 ms sends PauseRecording; a later one 20 m from the anchor moves the
     * anchor and sends ResumeRecording. The setting is read again for each position.
     */
    internal fun onLocation(location: LatLngAltAcc, now: Long) {
        val autoPause = recordingSettingsProvider.observeAutoPause.value
        if (!active || autoPause !is AutoPause.On) return
        val still = anchor
        if (still == null || location.distanceToPoint(still) > stillRadius) {
            anchor = location
            anchorTime = now
            if (paused) {
                paused = false
                onState(AutoPauseState.ResumeRecording)
            }
        } else if (!paused && now - anchorTime >= autoPause.delay.inWholeMilliseconds) {
            paused = true
            onState(AutoPauseState.PauseRecording)
        }
    }

    private companion object {
        val stillRadius = 15.0.meters
    }
}
