/*
 * Failure result of adding a waypoint: a message plus optional per-field details.
 */
package pl.norririo.galmelia.tripsRepository.response.addWayPoint

internal class AddWayPointFailure(val message: String, val fields: AddWayPointFields?)
