/*
 * Reports the most recent speed only while it is fresh. The provider registered between initialize
 * and clear stores each speed with the elapsed-realtime clock. getCurrentSpeed converts that speed
 * from metres a second to km/h only if it arrived within timeRange, and otherwise returns zero.
 */
package pl.norririo.galmelia.recordTrackDomain.speed

import android.os.SystemClock
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import pl.norririo.galmelia.recordTrackDomain.StatisticsController

/** The user's speed now, in km/h; zero when no speed came within timeRange. */
class CurrentSpeedController(
    @Suppress("unused") private val userSpeedScope: CoroutineScope,
    private val userSpeedProviders: UserSpeedProviders,
    private val timeRange: Duration,
) : StatisticsController {

    @Volatile private var lastSpeed = 0f
    @Volatile private var lastSpeedTime = Long.MIN_VALUE

    private val provider = UserSpeedProvider { speed ->
        lastSpeed = speed
        lastSpeedTime = SystemClock.elapsedRealtime()
    }

    override fun initialize() = userSpeedProviders.addSpeedProvider(provider)

    override fun clear() = userSpeedProviders.removeSpeedProvider(provider)

    fun getCurrentSpeed(): Double =
        if (lastSpeedTime != Long.MIN_VALUE && SystemClock.elapsedRealtime() - lastSpeedTime <= timeRange.inWholeMilliseconds) {
            // The factor 3.6 converts m/s to km/h. For example, 5 m/s read 2 s after it arrived,
            // with a 3 s timeRange, gives 18.0; read 4 s after, it gives 0.0.
            lastSpeed * 3.6
        } else {
            0.0
        }
}
