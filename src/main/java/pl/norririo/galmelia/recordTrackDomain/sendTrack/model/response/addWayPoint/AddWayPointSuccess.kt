/*
 * Carries the integer waypoint_id returned when adding a waypoint succeeds.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addWayPoint

class AddWayPointSuccess(
    val waypoint_id: Int
)
