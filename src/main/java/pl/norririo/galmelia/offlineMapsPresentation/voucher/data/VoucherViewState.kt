/*
 * By default nothing is shown and the map name is empty until a VoucherResult sets them.
 */
package pl.norririo.galmelia.offlineMapsPresentation.voucher.data

data class VoucherViewState(
    val showContent: Boolean = false,
    val showError: Boolean = false,
    val isButtonLoading: Boolean = false,
    val mapName: String = "",
    val showUserLoggedOut: Boolean = false,
)
