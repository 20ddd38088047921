/*
 * Holds a position with latitude, longitude and altitude as a LatLngAlt, plus its accuracy as a
 * Distance.
 */
package pl.norririo.galmelia.recordTrackDomain.location.model

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance

/**
 * As a data class, equality and hashing compare accuracy as well as the three coordinates.
 */
data class LatLngAltAcc(
    override val latitude: Double,
    override val longitude: Double,
    override val altitude: Double,
    val accuracy: Distance,
) : LatLngAlt
