package pl.norririo.galmelia.map.compass

import kotlin.math.abs

/**
 * A compass rotation in degrees (0 to 360, both meaning north up). The compass button is shown
 * only while the map is turned away from north by more than [TOLERANCE] degrees.
 */
class CompassBearing(bearing: Float) {
    private val normalized = ((bearing % 360f) + 360f) % 360f

    val shouldShowButton: Boolean
        get() = minOf(normalized, 360f - normalized) > TOLERANCE

    private companion object {
        const val TOLERANCE = 1f
    }
}
