package pl.norririo.library.navigationEngine.speed

import pl.norririo.library.units.speed.Speed

/** The mean of the last [maxBufferSize] fix speeds, which smooths a single jumpy fix. */
internal class CurrentSpeedStrategy(private val maxBufferSize: Int) {
    private val buffer = ArrayDeque<Speed>()

    fun calculateCurrentSpeed(speed: Speed?): Speed? {
        if (speed != null) {
            buffer.addLast(speed)
            if (buffer.size > maxBufferSize) buffer.removeFirst()
        }
        if (buffer.isEmpty()) return null
        return buffer.reduce { acc, s -> acc + s } / buffer.size
    }
}
