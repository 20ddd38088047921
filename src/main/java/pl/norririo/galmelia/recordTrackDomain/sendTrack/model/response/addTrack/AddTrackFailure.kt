package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addTrack

/** A refused track: the server's message and, per field, its error strings. */
class AddTrackFailure(
    val message: String?,
    val fields: AddTrackFields?
)

class AddTrackFields(
    val name: List<String>?,
    val device_id: List<String>?,
    val track: List<String>?,
    val distance: List<String>?,
    val duration: List<String>?
)
