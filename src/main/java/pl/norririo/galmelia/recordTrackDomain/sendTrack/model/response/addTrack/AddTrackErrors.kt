package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addTrack

import pl.norririo.galmelia.coreAndroid.network.FieldErrors

/** One list of FieldErrors per field of an added track. */
class AddTrackErrors(
    val name: List<FieldErrors>,
    val deviceId: List<FieldErrors>,
    val track: List<FieldErrors>,
    val distance: List<FieldErrors>,
    val duration: List<FieldErrors>
)
