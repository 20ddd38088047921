package pl.norririo.library.navigationEngine.speed

import pl.norririo.library.units.speed.Speed

/**
 * The mean of the last [maxBufferSize] counted speeds; null (use the configured average) until
 * [minBufferSize] speeds are counted. A null speed (no real move) is not counted.
 */
internal class AverageSpeedStrategy(private val minBufferSize: Int, private val maxBufferSize: Int) {
    private val buffer = ArrayDeque<Speed>()

    fun calculateCurrentSpeed(speed: Speed?): Speed? {
        if (speed != null) {
            buffer.addLast(speed)
            if (buffer.size > maxBufferSize) buffer.removeFirst()
        }
        if (buffer.size < minBufferSize) return null
        return buffer.reduce { acc, s -> acc + s } / buffer.size
    }
}
