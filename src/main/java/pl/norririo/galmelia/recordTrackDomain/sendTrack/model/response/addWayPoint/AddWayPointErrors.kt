/*
 * Holds the lists of FieldErrors reported for each field of an added waypoint.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addWayPoint

import pl.norririo.galmelia.coreAndroid.network.FieldErrors

/**
 * Every list is non-null, unlike those in AddWayPointFields.
 */
class AddWayPointErrors(
    val route_id: List<FieldErrors>,
    val name: List<FieldErrors>,
    val category_id: List<FieldErrors>,
    val latitude: List<FieldErrors>,
    val longitude: List<FieldErrors>,
    val description: List<FieldErrors>,
    val photo: List<FieldErrors>
)
