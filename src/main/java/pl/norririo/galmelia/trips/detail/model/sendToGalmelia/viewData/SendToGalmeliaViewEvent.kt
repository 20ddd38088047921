package pl.norririo.galmelia.trips.detail.model.sendToGalmelia.viewData

/** How a sending the user started ended. */
sealed class SendToGalmeliaViewEvent {
    data class RouteSent(val isSuccessful: Boolean) : SendToGalmeliaViewEvent()
}
