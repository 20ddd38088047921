/*
 * Turns a shape string into a list of coordinate points, taking the first number of each comma
 * pair as latitude and the second as longitude, with no altitude set.
 */
package pl.norririo.galmelia.offlineMapsRepository.shape

import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.core.shape.ShapeConverter

class OfflineMapsShapeConverter : ShapeConverter {

    // Shape is a space-separated list of "a,b" coordinate pairs
    override fun convertToLatLngList(
        shape: String,
        elevationList: List<Double>?
    ): List<LatLngAlt> {
        // For example "52.1,21.0 52.2,21.1" yields two points; a pair without a comma, a
        // non-numeric value or a doubled space (an empty pair) throws.
        return shape
            .split(' ')
            .map { pair ->
                pair
                    .split(',')
            }
            .map { pair ->
                Pair(
                    pair[0].toDouble(),
                    pair[1].toDouble()
                )
            }
            .map { pair ->
                BaseLatLngAlt(
                    latitude = pair.first,
                    longitude = pair.second
                )
            }
    }
}
