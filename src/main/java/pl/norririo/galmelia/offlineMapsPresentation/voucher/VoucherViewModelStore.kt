/*
 * Keeps one VoucherViewModel per map id inside a single ViewModel, creating each on first request
 * with the shared user storage, repository and controller. Clearing releases the child models
 * except those whose ids are excluded, and the store's own onCleared releases all of them.
 */
package pl.norririo.galmelia.offlineMapsPresentation.voucher

import androidx.lifecycle.ViewModel
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsPresentation.mapController.voucher.VoucherMapController
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

internal class VoucherViewModelStore(
    private val currentUserStorage: CurrentUserStorage,
    private val mapRepository: MapRepository,
    private val voucherController: VoucherMapController
) : ViewModel() {

    private val modelMap = hashMapOf<MapId, VoucherViewModel>()

    fun getViewModel(mapId: MapId): VoucherViewModel {
        return modelMap[mapId] ?: VoucherViewModel(
            mapId = mapId,
            currentUserStorage = currentUserStorage,
            mapRepository = mapRepository,
            voucherController = voucherController
        ).also { modelMap[mapId] = it }
    }

    fun clearViewModels(vararg exclude: MapId) {
        // filterNot returns a new map, so removing entries in the loop below does not change the
        // map being iterated.
        val viewModelsToClear = modelMap.filterNot { exclude.contains(it.value.mapId) }

        viewModelsToClear.forEach {
            it.value.clear()
            modelMap.remove(it.key)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // No ids are excluded here, so every child model is cleared.
        clearViewModels()
    }
}
