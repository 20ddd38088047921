/*
 * Each result builds the next VoucherViewState by copying the previous one, so any field a result
 * does not set keeps its last value. Every result that sets content and error shows one and hides
 * the other.
 */
package pl.norririo.galmelia.offlineMapsPresentation.voucher.data

import pl.norririo.library.mvvm.architecture.result.ViewResult

internal sealed class VoucherResult : ViewResult<VoucherViewState> {

    data object PurchaseFinished : VoucherResult() {
        override fun toViewState(lastState: VoucherViewState): VoucherViewState {
            return lastState.copy(
                showContent = true,
                showError = false,
                isButtonLoading = false,
            )
        }
    }

    data object ShowError : VoucherResult() {
        override fun toViewState(lastState: VoucherViewState): VoucherViewState {
            return lastState.copy(
                showContent = false,
                showError = true,
                isButtonLoading = false,
            )
        }
    }

    /**
     * Only turns the button spinner on; PurchaseFinished or ShowError turn it off, while the two
     * map results leave it as it was.
     */
    data object ShowLoading : VoucherResult() {
        override fun toViewState(lastState: VoucherViewState): VoucherViewState {
            return lastState.copy(
                isButtonLoading = true
            )
        }
    }

    /**
     * Sets showUserLoggedOut to true and OfflineMapLoaded sets it back to false, so whichever
     * arrives last decides whether the logged-out view shows.
     */
    class UserLoggedOut(val mapName: String) : VoucherResult() {
        override fun toViewState(lastState: VoucherViewState): VoucherViewState {
            return lastState.copy(
                showContent = true,
                showError = false,
                mapName = mapName,
                showUserLoggedOut = true
            )
        }
    }

    class OfflineMapLoaded(val mapName: String) : VoucherResult() {
        override fun toViewState(lastState: VoucherViewState): VoucherViewState {
            return lastState.copy(
                showContent = true,
                showError = false,
                mapName = mapName,
                showUserLoggedOut = false
            )
        }
    }
}
