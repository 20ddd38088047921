/*
 * Adds a time to a located point, held as a Duration since the Unix epoch, with a companion
 * factory that builds the data class below.
 */
package pl.norririo.library.latLngAlt

import kotlin.time.Duration

/**
 * A point with its time, counted from the Unix epoch.
 */
interface LatLngAltTimestamp : LatLngAlt {
    val timestamp: Duration

    companion object {
        /**
         * Zero marks an unknown time, so a point recorded exactly at the epoch cannot be told
         * apart from one with no time.
         */
        val UNKNOWN_DURATION: Duration = Duration.ZERO

        fun create(latitude: Double, longitude: Double, altitude: Double, timestamp: Duration): LatLngAltTimestamp =
            BaseLatLngAltTimestamp(latitude, longitude, altitude, timestamp)
    }
}

data class BaseLatLngAltTimestamp(
    override val latitude: Double,
    override val longitude: Double,
    override val altitude: Double,
    override val timestamp: Duration
) : LatLngAltTimestamp
