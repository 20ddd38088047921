/*
 * A plain point; when altitude is omitted it is LatLngAlt.UNKNOWN_ALTITUDE.
 */
package pl.norririo.library.latLngAlt

data class BaseLatLngAlt(
    override val latitude: Double,
    override val longitude: Double,
    override val altitude: Double = LatLngAlt.UNKNOWN_ALTITUDE
) : LatLngAlt
