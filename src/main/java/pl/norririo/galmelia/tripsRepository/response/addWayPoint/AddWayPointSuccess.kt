/*
 * Result of a successful waypoint add, carrying the new waypoint's identifier.
 */
package pl.norririo.galmelia.tripsRepository.response.addWayPoint

class AddWayPointSuccess(val waypoint_id: Int)
