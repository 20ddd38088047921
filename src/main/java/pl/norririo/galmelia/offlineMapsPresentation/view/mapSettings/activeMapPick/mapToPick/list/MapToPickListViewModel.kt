/*
 * Backs a list where the user picks one offline map as active. Row taps are turned into one-shot
 * MapToPickViewEvent values, which are pushed through a private event stream and read by the view
 * from mapViewEvent. Selecting only checks whether the map is already downloaded. Primary and
 * secondary actions go through a MapActionController, and its result is then translated into an
 * event or dropped.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick.list

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.offlineMapsPresentation.mapController.action.MapActionController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.action.MapActionResult
import pl.norririo.galmelia.offlineMapsPresentation.mapController.download.DownloadMapController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.purchase.PurchaseMapController
import pl.norririo.galmelia.offlineMapsPresentation.view.list.OfflineMapListController
import pl.norririo.galmelia.offlineMapsPresentation.view.list.OfflineMapListViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick.data.MapToPickViewEvent
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository

class MapToPickListViewModel(
    controller: OfflineMapListController,
    downloadMapController: DownloadMapController,
    purchaseMapController: PurchaseMapController,
    mapRepository: MapRepository,
) : OfflineMapListViewModel(controller) {

    /**
     * Built once from the three injected dependencies. Only the action handlers use it; selection
     * never touches it.
     */
    private val mapActionController = MapActionController(
        downloadMapController,
        purchaseMapController,
        mapRepository
    )

    /**
     * The mutable stream is internal so code in the same module can emit to it. Outside code only
     * gets the read-only Flow below.
     */
    internal val mutableMapViewEvent = EventFlow<MapToPickViewEvent>()
    val mapViewEvent: Flow<MapToPickViewEvent> = mutableMapViewEvent.asFlow()

    /**
     * Returns the launched Job. The choice rests only on purchaseDetail.isDownloaded, so a row
     * that is bought but not downloaded gives CannotPickMap.
     */
    fun onSelectClicked(mapListRow: OfflineMapListRow) = viewModelScope.launch {

        // Only maps that are already downloaded can be picked
        val event = when (mapListRow.purchaseDetail.isDownloaded) {
            true -> MapToPickViewEvent.PickMap(
                mapListRow.mapId
            )

            false -> MapToPickViewEvent.CannotPickMap
        }

        mutableMapViewEvent.emitEvent(
            event
        )
    }

    fun onActionClicked(
        mapListRow: OfflineMapListRow,
        activity: FragmentActivity,
    ) = viewModelScope.launch {
        // The activity is passed through, presumably for flows that need an Android host. Only
        // this primary path supplies the map name and the activity.
        val result = mapActionController.onAction(
            mapId = mapListRow.mapId,
            mapName = mapListRow.name,
            purchaseDetail = mapListRow.purchaseDetail,
            activity = activity
        )

        // A null mapping means the result has no view event, and nothing is emitted.
        mapResultToEvent(result)?.let {
            mutableMapViewEvent.emitEvent(
                it
            )
        }
    }

    fun onSecondaryActionClicked(
        row: OfflineMapListRow
    ) = viewModelScope.launch {
        // Unlike the primary action, this call gets no name or activity.
        val result = mapActionController.onSecondaryAction(
            mapId = row.mapId,
            purchaseDetail = row.purchaseDetail
        )

        mapResultToEvent(result)?.let {
            mutableMapViewEvent.emitEvent(
                it
            )
        }
    }

    /**
     * Both purchase outcomes become PurchaseMap and differ only in the success flag. For example,
     * MapNotBought for map 7 gives PurchaseMap(7, name, false).
     */
    private fun mapResultToEvent(
        result: MapActionResult,
    ): MapToPickViewEvent? =
        when (result) {
            is MapActionResult.MapBought -> MapToPickViewEvent.PurchaseMap(
                mapId = result.mapId,
                mapName = result.name,
                success = true
            )
            is MapActionResult.MapNotBought -> MapToPickViewEvent.PurchaseMap(
                mapId = result.mapId,
                mapName = result.name,
                success = false
            )
            is MapActionResult.MapDownloadStart ->
                MapToPickViewEvent.DownloadMapStarted(
                    mapId = result.mapId
                )

            is MapActionResult.ShowVoucherMenu ->
                MapToPickViewEvent.ShowVoucherMenu(result.mapId)

            // No action result and a download failure both give no event, so the view is not told
            // about either.
            MapActionResult.None, is MapActionResult.MapDownloadFailure -> null
        }
}
