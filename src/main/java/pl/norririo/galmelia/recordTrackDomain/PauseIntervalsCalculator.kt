package pl.norririo.galmelia.recordTrackDomain

import kotlin.time.Duration
import pl.norririo.galmelia.recordTrackDomain.database.model.PauseInterval

/**
 * Walks timestamped items in order and hands on those recorded outside the pauses; executeOnPause
 * runs at each pause met between two items, so statistics never join points across a pause.
 */
class PauseIntervalsCalculator {

    fun <T : Pair<*, Duration>> calculate(
        list: List<T>,
        pauseIntervalList: List<PauseInterval>,
        executeOnSafeItemForStatsCounting: (T) -> Unit,
        executeOnPause: () -> Unit,
    ) {
        var previous: Duration? = null
        list.forEach { item ->
            val timestamp = item.second
            val insidePause = pauseIntervalList.any { it.contains(timestamp) }
            val pauseSincePrevious = previous?.let { last ->
                pauseIntervalList.any { it.startTimestamp > last && it.startTimestamp <= timestamp }
            } ?: false
            if (insidePause || pauseSincePrevious) executeOnPause()
            if (!insidePause) executeOnSafeItemForStatsCounting(item)
            previous = timestamp
        }
    }
}
