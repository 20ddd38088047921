package pl.norririo.galmelia.trips.detail.model.sendToGalmelia.viewData

/** The send section: sending, the last sending failed, or loaded with what the route allows. Nothing set before the route loads. */
data class SendToGalmeliaViewState(
    val isLoading: Boolean = false,
    val isFailure: Boolean = false,
    val isSuccess: Boolean = false,
    val sendToGalmeliaState: SendToGalmeliaState = SendToGalmeliaState.CANNOT_SEND,
)
