/*
 * Checks the geometry helpers on latitude and longitude points. It covers great-circle distance,
 * initial bearing, whether a point lies inside a polygon by winding number, finding the closest
 * point on a trace, and simplifying a path. For closest points, both the k-d tree and the
 * brute-force algorithm are built from the same trace and compared. The k-d tree cases show that
 * it measures to the nearest segment, not just to the nearest vertex. Expected distances come from
 * the fact that 0.001° of latitude is about 111 m.
 */
package pl.norririo.library.latLngAlt

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.norririo.library.latLngAlt.algorithms.ClosestPointAlgorithm
import pl.norririo.library.latLngAlt.algorithms.haversineDistanceMeters
import pl.norririo.library.latLngAlt.algorithms.isInsideWindingNumber
import pl.norririo.library.latLngAlt.segment.findClosestPoint
import pl.norririo.library.latLngAlt.segment.simplifyPathWithoutAltitude

class LatLngAltTest {

    private val warsaw = LatLng.create(52.2297, 21.0122)
    private val krakow = LatLng.create(50.0647, 19.9450)

    @Test
    fun distanceBetweenCities() {
        // About 252 km as the crow flies.
        assertEquals(252_000.0, haversineDistanceMeters(warsaw, krakow), 2_000.0)
        // distanceToPoint must agree with the haversine function to within a metre.
        assertEquals(haversineDistanceMeters(warsaw, krakow), warsaw.distanceToPoint(krakow).inMeters, 1.0)
        assertEquals(0.0, warsaw.distanceToPoint(warsaw).inMeters, 1e-9)
    }

    @Test
    fun bearing() {
        val start = LatLng.create(50.0, 20.0)
        // Moving due north along one meridian gives a bearing of 0°, and moving due south gives
        // 180°.
        assertEquals(0.0, start.bearingTo(LatLng.create(51.0, 20.0)), 1e-6)
        assertEquals(180.0, start.bearingTo(LatLng.create(49.0, 20.0)), 1e-6)
        // A very short step east along the same parallel gives about 90°. Over long distances, the
        // great-circle bearing would drift away from 90°.
        assertEquals(90.0, start.bearingTo(LatLng.create(50.0, 20.001)), 0.01)
    }

    @Test
    fun windingNumberTellsInsideFromOutside() {
        val square = listOf(
            LatLng.create(0.0, 0.0), LatLng.create(0.0, 1.0),
            LatLng.create(1.0, 1.0), LatLng.create(1.0, 0.0)
        )
        assertTrue(LatLng.create(0.5, 0.5).isInsideWindingNumber(square))
        // This point lies on the square's bottom edge, and it still counts as inside.
        assertTrue(LatLng.create(0.0, 0.5).isInsideWindingNumber(square))
        assertFalse(LatLng.create(1.5, 0.5).isInsideWindingNumber(square))
    }

    @Test
    fun closestPointOnTrace() {
        val trace = listOf(
            LatLngAlt.create(50.0, 20.0, 100.0),
            LatLngAlt.create(50.0, 20.01, 110.0),
            LatLngAlt.create(50.0, 20.02, 120.0)
        )
        // The position is 0.001° north of the second segment, 80% of the way from longitude 20.01
        // to 20.02.
        val position = LatLng.create(50.001, 20.018)

        val foot = trace.findClosestPoint(position)!!
        assertEquals(50.0, foot.latitude, 1e-9)
        // The closest point lies straight south of the position, at the position's own longitude,
        // and not at a vertex.
        assertEquals(20.018, foot.longitude, 1e-9)

        val viaTree = ClosestPointAlgorithm.createKDTreeAlgorithm(trace).closestPointTo(position)!!
        val bruteForce = ClosestPointAlgorithm.createBruteForceAlgorithm(trace).closestPointTo(position)!!
        assertEquals(1, bruteForce.closestLeftIndex)
        assertEquals(2, bruteForce.closestRightIndex)
        // The fraction along segment 1→2 is (20.018 - 20.01) / 0.01 = 0.8.
        assertEquals(0.8f, bruteForce.fraction.value, 1e-3f)
        assertEquals(bruteForce.point.longitude, viaTree.point.longitude, 1e-6)
        // 0.001° of latitude is about 111 m, so this is the perpendicular distance to the segment.
        assertEquals(111.0, bruteForce.distanceToSegment.inMeters, 1.0)
    }

    @Test
    fun kdTreeMeasuresToTheSegmentNotToItsNearestVertex() {
        val trace = listOf(LatLngAlt.create(50.0, 20.0, 100.0), LatLngAlt.create(50.0, 20.02, 120.0))
        // The nearest vertex is at 20.02, about 181 m away (111 m north combined with about 143 m
        // east). A result of 111 m therefore proves the tree measured to the segment.
        val viaTree = ClosestPointAlgorithm.createKDTreeAlgorithm(trace).closestPointTo(LatLng.create(50.001, 20.018))!!
        assertEquals(111.0, viaTree.distanceToSegment.inMeters, 1.0)
    }

    @Test
    fun kdTreeTakesTheSegmentAfterTheNearestVertexWhenThatOnePassesCloser() {
        val trace = listOf(LatLngAlt.create(50.0, 20.0, 100.0), LatLngAlt.create(50.0, 20.01, 110.0), LatLngAlt.create(50.0, 20.02, 120.0))
        // The nearest vertex is index 1 (20.01). The perpendicular foot lies on the segment that
        // leads away from it toward index 2.
        val viaTree = ClosestPointAlgorithm.createKDTreeAlgorithm(trace).closestPointTo(LatLng.create(50.001, 20.012))!!
        // The left index is the nearest vertex itself, so the chosen segment is 1→2, not 0→1.
        assertEquals(1, viaTree.closestLeftIndex)
        assertEquals(20.012, viaTree.point.longitude, 1e-6)
        assertEquals(111.0, viaTree.distanceToSegment.inMeters, 1.0)
    }

    @Test
    fun kdTreeTakesAOnePointTrace() {
        val trace = listOf(LatLngAlt.create(50.0, 20.0, 100.0))
        // With a single vertex there is no segment, so the closest point is that vertex, 0.001°
        // (about 111 m) due south.
        val closest = ClosestPointAlgorithm.createKDTreeAlgorithm(trace).closestPointTo(LatLng.create(50.001, 20.0))!!
        assertEquals(20.0, closest.point.longitude, 1e-9)
        assertEquals(111.0, closest.distanceToSegment.inMeters, 1.0)
    }

    @Test
    fun simplifyingAStraightStretchBeforeACornerKeepsOnlyItsEnds() {
        // Points 0 to 3 lie on one meridian, and point 4 turns east. The middle points 1 and 2 add
        // no shape.
        val path = listOf(
            LatLng.create(50.0, 19.0), LatLng.create(50.001, 19.0), LatLng.create(50.002, 19.0),
            LatLng.create(50.003, 19.0), LatLng.create(50.003, 19.001)
        )
        // Only coordinates are compared, so the check does not depend on any other fields of the
        // returned points.
        assertEquals(listOf(path[0], path[3], path[4]).map { it.latitude to it.longitude },
            path.simplifyPathWithoutAltitude().map { it.latitude to it.longitude })
    }
}
