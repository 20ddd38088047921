package pl.norririo.galmelia.trips.detail.model.sendToGalmelia.viewData

/**
 * Whether the shown route can go to the server: SENT shows the send
 * controls (a recorded route kept on the phone and not sent yet), CANNOT_SEND hides them.
 */
enum class SendToGalmeliaState {
    SENT,
    CANNOT_SEND,
}
