/*
 * Keeps one VoucherViewModel per MapId inside a single ViewModel, so every map's voucher model
 * lives as long as this store does. getViewModel creates models lazily with the shared user
 * storage, repository and controller, and clearing releases them.
 */
package pl.norririo.galmelia.offlineMaps.voucher

import androidx.lifecycle.ViewModel

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMaps.mapController.voucher.VoucherMapController
import pl.norririo.galmelia.repository.map.MapRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class VoucherViewModelStore(
    private val currentUserStorage: CurrentUserStorage,
    private val mapRepository: MapRepository,
    private val voucherController: VoucherMapController,
) : ViewModel() {

    private val modelMap: HashMap<MapId, VoucherViewModel> = hashMapOf()

    /**
     * Repeated calls with the same MapId return the same instance until clearViewModels removes
     * it.
     */
    fun getViewModel(mapId: MapId): VoucherViewModel {
        var model = modelMap[mapId]
        if (model == null) {
            model = VoucherViewModel(
                mapId,
                currentUserStorage,
                mapRepository,
                voucherController
            )
            modelMap[mapId] = model
        }
        return model
    }

    fun clearViewModels(vararg exclude: MapId) {

        // Filtering into a copy first lets the loop remove entries from modelMap without changing
        // the map it iterates. With no arguments, nothing is excluded.
        val keyValuePairsMap = modelMap.filter { it -> !exclude.contains(it.value.mapId) }
        keyValuePairsMap.forEach { pair ->
            pair.value.clear()
            modelMap.remove(pair.key)
        }

    }

    override fun onCleared() {
        super.onCleared()
        clearViewModels()
    }

}
