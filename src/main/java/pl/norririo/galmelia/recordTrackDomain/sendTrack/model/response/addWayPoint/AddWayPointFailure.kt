/*
 * Pairs a failure message with optional per-field messages.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addWayPoint

class AddWayPointFailure(
    val message: String,
    val fields: AddWayPointFields?
)
