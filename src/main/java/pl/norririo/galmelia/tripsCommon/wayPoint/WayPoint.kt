package pl.norririo.galmelia.tripsCommon.wayPoint

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo

/**
 * A point of interest along a route: id is the local one, wayPointId the server's (0 while not
 * sent), category a point category id and tripId the route it belongs to.
 */
data class WayPoint(
    val id: Int,
    val wayPointId: Int,
    val position: LatLngAlt,
    val name: String,
    val description: String?,
    val category: Int,
    val photo: Photo?,
    val tripId: Int,
)
