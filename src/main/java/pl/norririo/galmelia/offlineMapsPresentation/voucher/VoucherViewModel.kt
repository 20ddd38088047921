/*
 * Runs the voucher screen for one map by turning session updates and redemption steps into
 * VoucherResult values, which one collector folds onto the current VoucherViewState. Each session
 * change triggers a map-name lookup that yields a loaded, logged-out or error result. Navigation
 * and dismissal go out as one-off events rather than state. onSubmit redeems a code only when a
 * token exists, then emits the outcome and a dismissal after fixed delays.
 */
package pl.norririo.galmelia.offlineMapsPresentation.voucher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherPurchaseResult
import pl.norririo.galmelia.offlineMapsPresentation.mapController.voucher.VoucherMapController
import pl.norririo.galmelia.offlineMapsPresentation.voucher.data.VoucherResult
import pl.norririo.galmelia.offlineMapsPresentation.voucher.data.VoucherViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.voucher.data.VoucherViewState
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class VoucherViewModel(
    val mapId: MapId,
    private val currentUserStorage: CurrentUserStorage,
    private val mapRepository: MapRepository,
    private val voucherController: VoucherMapController
) : ViewModel() {

    /**
     * Sole input of the state reducer: every state change is emitted here.
     */
    private val viewResult = MutableSharedFlow<VoucherResult>()

    private val mutableViewState = MutableStateFlow(VoucherViewState())
    val viewState = mutableViewState as StateFlow<VoucherViewState>

    private val mutableViewEvent = EventFlow<VoucherViewEvent>()
    val viewEvent = mutableViewEvent.asFlow()

    init {
        viewResult
            .onEach { result ->
                val newState = result.toViewState(viewState.value)
                mutableViewState.emit(newState)
            }
            .launchIn(viewModelScope)

        currentUserStorage
            .sessionFlow
            .onEach { userState ->
                onNewUserState(userState, mapId).join()
            }
            .launchIn(viewModelScope)
    }

    private fun onNewUserState(state: CurrentUserSession, argument: MapId) = viewModelScope.launch {
        try {
            val mapName = getMapName(argument)
            val result = createResult(state, mapName)
            viewResult.emit(result)
        } catch (e: Throwable){
            viewResult.emit(VoucherResult.ShowError)
        }
    }

    /**
     * Throws when the repository returns null, which onNewUserState catches.
     */
    private suspend fun getMapName(argument: MapId) = mapRepository.findMapName(argument)!!

    private fun createResult(
        userState: CurrentUserSession,
        mapName: String
    ): VoucherResult {
        // Both branches carry the map name; a signed-out session leads to the login prompt.
        return when (userState) {
            is CurrentUserSession.OnSignedIn -> {
                VoucherResult.OfflineMapLoaded(mapName = mapName)
            }

            CurrentUserSession.OnSignedOut -> {
                VoucherResult.UserLoggedOut(mapName)
            }
        }
    }

    fun onLoginClicked() = viewModelScope.launch {
        mutableViewEvent.emitEvent(VoucherViewEvent.NavigateToLogin)
    }

    fun onSubmit(code: String) = viewModelScope.launch {
        val token = currentUserStorage.currentUserSession.token
        // An empty token means nobody is signed in, so nothing is emitted at all.
        if (token.isNotEmpty()) {
            viewResult.emit(VoucherResult.ShowLoading)
            val result = voucherController.getByVoucher(code, mapId, token)

            // Timeline after the controller returns: outcome event at 500 ms, PurchaseFinished
            // right after, Dismiss at 2500 ms.
            delay(500)
            mutableViewEvent.emitEvent(
                when (result) {
                    VoucherPurchaseResult.Success -> {
                        VoucherViewEvent.MapBought(mapId)
                    }
                    is VoucherPurchaseResult.Failure -> {
                        VoucherViewEvent.PurchaseFailure(mapId, result.errorMessage)
                    }
                }
            )
            viewResult.emit(VoucherResult.PurchaseFinished)

            delay(2000)
            // Sent after both success and failure.
            mutableViewEvent.emitEvent(VoucherViewEvent.Dismiss)
        }
    }

    /**
     * Calls the onCleared hook directly.
     */
    fun clear() { onCleared() }
}
