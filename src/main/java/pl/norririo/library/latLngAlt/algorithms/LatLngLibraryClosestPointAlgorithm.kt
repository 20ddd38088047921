/*
 * Answers each query by handing the whole stored list to LatLng.closestPointTo; nothing is
 * precomputed at construction.
 */
package pl.norririo.library.latLngAlt.algorithms

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt

class LatLngLibraryClosestPointAlgorithm(private val points: List<LatLngAlt>) : ClosestPointAlgorithm {

    override fun closestPointTo(point: LatLng): ClosestPoint? {
        return point.closestPointTo(points = points)
    }
}
