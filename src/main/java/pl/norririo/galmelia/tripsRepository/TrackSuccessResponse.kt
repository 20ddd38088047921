package pl.norririo.galmelia.tripsRepository

/** A track the server took in as a route: its id and visibility (1 public), keys "route_id" and "public". */
class TrackSuccessResponse(
    val route_id: Int,
    val public: Int
)
