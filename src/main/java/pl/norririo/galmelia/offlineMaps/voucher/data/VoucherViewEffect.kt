package pl.norririo.galmelia.offlineMaps.voucher.data

import pl.norririo.galmelia.mapDomain.MapId

/**
 * One-off voucher screen events, kept apart from VoucherViewState. MapBought and PurchaseFailure
 * carry the map they concern.
 */
sealed class VoucherViewEffect {

    object NavigateToLogin : VoucherViewEffect()
    class MapBought(val mapId: MapId) : VoucherViewEffect()
    object Dismiss : VoucherViewEffect()
    class PurchaseFailure(val mapId: MapId, val errorMessage: String) : VoucherViewEffect()

}
