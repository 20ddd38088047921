/*
 * Turns taps on a map-to-pick row into one-off view effects posted to a LiveData of
 * LifecycledObject wrappers. Select is decided locally from the row's purchase detail. The main
 * action runs in a coroutine through a MapActionController, while the secondary action calls it
 * synchronously. Both action results pass through one mapper into a MapToPickViewEffect. Some
 * results map to null, and that null is still posted.
 */
package pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick.mapToPick.list

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.galmelia.offlinemaps.mapController.action.MapActionController
import pl.norririo.galmelia.offlinemaps.mapController.action.MapActionResult
import pl.norririo.galmelia.offlineMaps.mapController.download.DownloadMapController
import pl.norririo.galmelia.offlinemaps.mapController.purchase.PurchaseMapController
import pl.norririo.galmelia.offlinemaps.view.list.OfflineMapListController
import pl.norririo.galmelia.offlinemaps.view.list.OfflineMapListViewModel
import pl.norririo.galmelia.offlinemaps.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick.mapToPick.data.MapToPickViewEffect
import pl.norririo.galmelia.repository.map.MapRepository

class MapToPickListViewModel(
    controller: OfflineMapListController,
    downloadMapController: DownloadMapController,
    purchaseMapController: PurchaseMapController,
    mapRepository: MapRepository,
) : OfflineMapListViewModel(controller) {

    /**
     * The ViewModel builds this controller itself from the three injected collaborators, so it
     * shares them with whatever else received them.
     */
    private val mapActionController = MapActionController(
        downloadMapController = downloadMapController,
        purchaseMapController = purchaseMapController,
        mapRepository = mapRepository
    )

    /**
     * Each effect is wrapped in a LifecycledObject and sent with postEvent, so observers get it as
     * a one-shot event rather than a persistent state.
     */
    private val mapMutableEffectData = MutableLiveData<LifecycledObject<MapToPickViewEffect>>()
    val mapViewEffectData: LiveData<LifecycledObject<MapToPickViewEffect>> = mapMutableEffectData


    /**
     * Picking is allowed only once the map is downloaded. Otherwise the view is told it cannot
     * pick the map.
     */
    fun onSelectClicked(mapListRow: OfflineMapListRow) {
        if (mapListRow.purchaseDetail.isDownloaded) {
            postEvent(mapMutableEffectData, MapToPickViewEffect.PickMap(mapListRow.mapId))
        } else {
            postEvent(mapMutableEffectData, MapToPickViewEffect.CannotPickMap)
        }
    }

    fun onActionClicked(mapListRow: OfflineMapListRow, activity: FragmentActivity) {
        // The action may start a purchase or download using the given activity, so it runs in a
        // coroutine on the default dispatcher. The effect is posted only after it returns.
        launch(DispatcherProvider.default) {
            val result = mapActionController.onAction(
                mapId = mapListRow.mapId,
                mapName = mapListRow.name,
                purchaseDetail = mapListRow.purchaseDetail,
                activity = activity,
            )
            postEvent(mapMutableEffectData, result.mapResultToEffect())
        }
    }

    fun onSecondaryActionClicked(row: OfflineMapListRow) {
        val actionResult =
            mapActionController.onSecondaryAction(row.mapId, row.purchaseDetail)
        postEvent(mapMutableEffectData, actionResult.mapResultToEffect())
    }

    /**
     * A bought or not-bought result both become PurchaseMap, with the flag true or false. Download
     * failure and None produce no effect (null).
     */
    private fun MapActionResult.mapResultToEffect(): MapToPickViewEffect? = when (this) {
        is MapActionResult.MapBought -> {
            MapToPickViewEffect.PurchaseMap(mapId, name, true)
        }
        is MapActionResult.MapNotBought -> {
            MapToPickViewEffect.PurchaseMap(mapId, name, false)
        }
        is MapActionResult.MapDownloadStart -> {
            MapToPickViewEffect.DownloadMapStarted(mapId)
        }
        is MapActionResult.MapDownloadFailure -> null
        is MapActionResult.ShowVoucherMenu -> MapToPickViewEffect.ShowVoucherMenu(mapId)
        MapActionResult.None -> null
    }
}
