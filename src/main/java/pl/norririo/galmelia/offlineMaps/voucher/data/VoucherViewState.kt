package pl.norririo.galmelia.offlineMaps.voucher.data

/**
 * Voucher screen state whose defaults hide the content, error, button spinner and logged-out
 * notice, with an empty map name.
 */
data class VoucherViewState(
    val showContent: Boolean = false,
    val showError: Boolean = false,
    val isButtonLoading: Boolean = false,
    val mapName: String = "",
    val showUserLoggedOut: Boolean = false
)
