/*
 * Pairs a distance with a centre point; the secondary constructor builds both from raw numbers.
 */
package pl.norririo.galmelia.tripsDomain.filter

import java.io.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.kilometers

/** Routes that start within [radius] of [position]. */
data class RadiusFilter(
    val radius: Distance,
    val position: LatLng,
) : Serializable {
    /**
     * Takes kilometres, not metres: 5.0 gives a five-kilometre radius.
     */
    constructor(radiusKm: Double, latitude: Double, longitude: Double) :
        this(radiusKm.kilometers, LatLng.create(latitude, longitude))
}
