package pl.norririo.galmelia.offlineMaps.voucher.data

/**
 * Results that each turn the previous VoucherViewState into the next one through copy, so fields a
 * result does not set keep their last values. Both loaded results show content and clear the
 * error, differing only in showUserLoggedOut.
 */
sealed class VoucherResult {

    abstract fun mapToViewState(lastState: VoucherViewState): VoucherViewState

    class OfflineMapLoaded(val mapName: String) : VoucherResult() {
        override fun mapToViewState(lastState: VoucherViewState): VoucherViewState {
            return lastState.copy(
                showContent = true,
                showError = false,
                mapName = mapName,
                showUserLoggedOut = false
            )
        }
    }

    class UserLoggedOut(val mapName: String) : VoucherResult() {
        override fun mapToViewState(lastState: VoucherViewState): VoucherViewState {
            return lastState.copy(
                showContent = true,
                showError = false,
                mapName = mapName,
                showUserLoggedOut = true
            )
        }
    }

    object PurchaseFinished : VoucherResult() {
        override fun mapToViewState(lastState: VoucherViewState): VoucherViewState {
            // Only this result resets isButtonLoading, and it leaves mapName and showUserLoggedOut
            // as they were.
            return lastState.copy(showContent = true, showError = false, isButtonLoading = false)
        }
    }

}
