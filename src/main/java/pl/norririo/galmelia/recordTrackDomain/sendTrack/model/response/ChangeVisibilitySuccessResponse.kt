/*
 * JSON shape of a visibility-change success, where public holds the flag as an integer.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response

class ChangeVisibilitySuccessResponse(
    val public: Int
)
