/*
 * Defines the closest-point query and two factories that return either a direct library delegate
 * or a k-d tree implementation, both built from the same list of points.
 */
package pl.norririo.library.latLngAlt.algorithms

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt

interface ClosestPointAlgorithm {
  fun closestPointTo(point: LatLng): ClosestPoint?

  companion object {
    fun createBruteForceAlgorithm(points: List<LatLngAlt>): ClosestPointAlgorithm {
      return LatLngLibraryClosestPointAlgorithm(points)
    }

    fun createKDTreeAlgorithm(points: List<LatLngAlt>): ClosestPointAlgorithm {
      return KDTreeClosestPointAlgorithm(points)
    }
  }
}
