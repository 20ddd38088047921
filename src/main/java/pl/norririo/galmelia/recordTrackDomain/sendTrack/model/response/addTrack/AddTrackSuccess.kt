package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addTrack

/** The id the server gave the added track; built by reflection from the key "route_id". */
class AddTrackSuccess(
    val route_id: Int
)
