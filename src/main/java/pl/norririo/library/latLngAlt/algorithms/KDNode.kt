/*
 * A k-d tree node holding a point, its index in the input list, its split axis (0 latitude, 1
 * longitude) and its subtrees.
 */
package pl.norririo.library.latLngAlt.algorithms

import pl.norririo.library.latLngAlt.LatLng

class KDNode(
        val point: LatLng,
        val index: Int,
        val axis: Int,
        var left: KDNode? = null,
        var right: KDNode? = null,
)
