package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.commitTrack

/** A refused commit: the server's message. */
class CommitTrackFailure(
    val message: String?
)
