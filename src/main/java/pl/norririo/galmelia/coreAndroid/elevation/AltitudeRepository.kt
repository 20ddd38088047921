package pl.norririo.galmelia.coreAndroid.elevation

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

interface AltitudeRepository {
    /**
     * The ground altitude at [position] read from its HGT tile, or null when the tile can't be had.
     * [onLoading] runs when the tile has to be downloaded first.
     */
    suspend fun getAltitude(position: LatLng, onLoading: () -> Unit): Distance?
}
