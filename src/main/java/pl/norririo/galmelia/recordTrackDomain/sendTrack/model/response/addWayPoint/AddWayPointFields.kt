/*
 * Lists plain message strings per waypoint field. Any list may be null, so check it before
 * reading.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addWayPoint

class AddWayPointFields(
    val route_id: List<String>?,
    val name: List<String>?,
    val category_id: List<String>?,
    val latitude: List<String>?,
    val longitude: List<String>?,
    val description: List<String>?,
    val photo: List<String>?
)
