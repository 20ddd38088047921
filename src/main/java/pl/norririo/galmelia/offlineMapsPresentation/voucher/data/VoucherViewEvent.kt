/*
 * Events for the voucher screen; purchase outcomes carry the map id, and a failure also its error
 * message.
 */
package pl.norririo.galmelia.offlineMapsPresentation.voucher.data

import pl.norririo.galmelia.mapDomain.MapId

sealed class VoucherViewEvent {
    class PurchaseFailure(val mapId: MapId, val errorMessage: String) : VoucherViewEvent()
    class MapBought(val mapId: MapId) : VoucherViewEvent()
    object Dismiss : VoucherViewEvent()

    object NavigateToLogin : VoucherViewEvent()
}
