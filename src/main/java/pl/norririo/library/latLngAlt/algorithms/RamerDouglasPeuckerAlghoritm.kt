/*
 * Simplifies a path with the Ramer–Douglas–Peucker method, treating latitude and longitude as flat
 * x/y, so epsilon is in degrees. Points are copied into two-element arrays, simplified recursively
 * and turned back into points. The altitude variant reattaches each kept point's altitude from the
 * nearest input point.
 */
package pl.norririo.library.latLngAlt.algorithms

import kotlin.math.sqrt
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt

class RamerDouglasPeuckerAlghoritm {

  /**
   * Returns the squared distance; only perpendicularDistance takes the square root.
   */
  private fun distanceBetweenPoints(vx: Double, vy: Double, wx: Double, wy: Double): Double {
    return (vx - wx).sqr() + (vy - wy).sqr()
  }

  private fun distanceToSegmentSquared(
      px: Double,
      py: Double,
      vx: Double,
      vy: Double,
      wx: Double,
      wy: Double
  ): Double {
    val l2 = distanceBetweenPoints(vx, vy, wx, wy)
    if (l2 == 0.0) {
      return distanceBetweenPoints(px, py, vx, vy)
    }
    // t is the projection of p onto v→w as a fraction of its length. Example: p=(3,1), v=(0,0),
    // w=(2,0) gives t=1.5, so the nearest point is w and the result is 2.
    val t = ((px - vx) * (wx - vx) + (py - vy) * (wy - vy)) / l2
    if (t < 0) {
      return distanceBetweenPoints(px, py, vx, vy)
    }
    if (t > 1) {
      return distanceBetweenPoints(px, py, wx, wy)
    }
    return distanceBetweenPoints(px, py, vx + t * (wx - vx), vy + t * (wy - vy))
  }

  private fun perpendicularDistance(
      px: Double,
      py: Double,
      vx: Double,
      vy: Double,
      wx: Double,
      wy: Double
  ): Double {
    return sqrt(distanceToSegmentSquared(px, py, vx, vy, wx, wy))
  }

  /**
   * e is exclusive, so the range covers indices s through e-1.
   */
  private fun douglasPeucker(
      list: List<Array<Double>>,
      s: Int,
      e: Int,
      epsilon: Double,
      resultList: MutableList<Array<Double>>
  ) {
    var maxDistance = 0.0
    var index = 0
    val endIndex = e - 1
    // Only interior points are measured, so a range of one or two points leaves maxDistance at 0
    // and goes straight to the keep branch.
    for (i in s + 1 until endIndex) {
      val distance =
          perpendicularDistance(
              list[i][0],
              list[i][1],
              list[s][0],
              list[s][1],
              list[endIndex][0],
              list[endIndex][1],
          )
      if (distance > maxDistance) {
        index = i
        maxDistance = distance
      }
    }
    // Splits only when some interior point is farther than epsilon. The ranges share the split
    // point, and a start point already added is skipped, so each kept point is added once and in
    // input order.
    if (maxDistance > epsilon) {
      // Example: for (0,0),(1,1),(2,0), the middle point lies 1 from the chord, so epsilon 0.5
      // keeps all three points and epsilon 1.0 keeps only the two ends.
      douglasPeucker(list, s, index + 1, epsilon, resultList)
      douglasPeucker(list, index, e, epsilon, resultList)
    } else {
      if (endIndex - s > 0) {
        // This is an identity check on the array. The start of a right-hand range is the split
        // point already added as the end of the left-hand range.
        if (resultList.lastOrNull() !== list[s]) resultList.add(list[s])
        resultList.add(list[endIndex])
      } else {
        resultList.add(list[s])
      }
    }
  }

  private fun douglasPeucker(list: List<Array<Double>>, epsilon: Double): List<Array<Double>> {
    return mutableListOf<Array<Double>>().apply {
      douglasPeucker(
          list = list,
          s = 0,
          e = list.count(),
          epsilon = epsilon,
          resultList = this,
      )
    }
  }

  fun simplifyPath(points: List<LatLng>, epsilon: Double): List<LatLng> {
    // Empty input is returned as the same list.
    if (points.isEmpty()) return points

    val coordinates = points.map { arrayOf(it.latitude, it.longitude) }
    val simplifiedCoordinates = douglasPeucker(coordinates, epsilon)

    return simplifiedCoordinates.map { LatLng.create(it[0], it[1]) }
  }

  fun simplifyPathWithAltitude(points: List<LatLngAlt>, epsilon: Double): List<LatLngAlt> {
    if (points.isEmpty()) return points

    val coordinates = points.map { arrayOf(it.latitude, it.longitude) }
    val simplifiedCoordinates = douglasPeucker(coordinates, epsilon)

    return simplifiedCoordinates.map {
      val point = LatLng.create(it[0], it[1])
      // minByOrNull returns the first of equally close points, so repeated positions take the
      // earliest altitude.
      val altitude = points.minByOrNull { it.squaredDistanceTo(other = point) }?.altitude

      LatLngAlt.create(
          point = point,
          altitude = altitude ?: LatLngAlt.UNKNOWN_ALTITUDE
      )
    }
  }

  private fun Double.sqr(): Double = this * this
}
