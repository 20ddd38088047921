/*
 * Contract for loading model data, then converting a position's altitude to elevation.
 */
package pl.norririo.galmelia.recordTrackDomain.earthGravitationModel

import pl.norririo.library.latLngAlt.LatLngAlt

interface EarthGravitationAltitudeConverter {
    suspend fun loadData()
    fun transformToElevation(latLngAlt: LatLngAlt): Double
}
