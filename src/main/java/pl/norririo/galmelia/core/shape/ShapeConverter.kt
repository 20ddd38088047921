package pl.norririo.galmelia.core.shape

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Turns a stored shape string into its list of points.
 */
interface ShapeConverter {
    fun convertToLatLngList(shape: String, elevationList: List<Double>? = null): List<LatLngAlt>
}
