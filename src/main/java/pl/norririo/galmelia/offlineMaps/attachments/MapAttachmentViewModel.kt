/*
 * Keeps the attachment layer state in sync with the active offline map and with user taps: its
 * POIs, its routes and the selected one. Every change is sent as a MapAttachmentViewResult into
 * resultData, and scanMap turns each result plus the previous state into the next state. One-off
 * navigation goes out separately as lifecycled events on viewEffectData. Nothing loads until
 * doStart begins observing the active map, and each new active map cancels any load still running
 * before loading or clearing attachments.
 */
package pl.norririo.galmelia.offlineMaps.attachments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.domain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.domain.attachments.poi.MapPoiWithLayer
import pl.norririo.galmelia.domain.attachments.route.MapRouteCategory
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMaps.attachments.viewData.MapAttachmentViewEffect
import pl.norririo.galmelia.offlineMaps.attachments.viewData.MapAttachmentViewResult
import pl.norririo.galmelia.offlineMaps.attachments.viewData.MapAttachmentViewState
import pl.norririo.galmelia.offlineMaps.attachments.viewData.SelectedAttachment
import pl.norririo.galmelia.repository.attachments.MapAttachmentsRepository
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints

class MapAttachmentViewModel(
    private val mapSettings: MapSettings,
    private val attachmentsRepository: MapAttachmentsRepository,
    private val eventsLogger: EventsLogger
) : CoroutineViewModel() {

    /**
     * Set for each picked map and never reset here, so onRouteCloudClicked does nothing until some
     * map has been picked.
     */
    private var mapId: MapId? = null

    /**
     * Only the latest load is kept, so the next active-map change can cancel it.
     */
    private var loadJob: Job? = null

    private val mutableViewStateData = MediatorLiveData<MapAttachmentViewState>()

    val viewStateData: LiveData<MapAttachmentViewState> = mutableViewStateData

    private val mutableViewEffectData = MutableLiveData<LifecycledObject<MapAttachmentViewEffect>>()

    val viewEffectData: LiveData<LifecycledObject<MapAttachmentViewEffect>> = mutableViewEffectData

    internal val resultData: MutableLiveData<MapAttachmentViewResult> = MutableLiveData()

    init {
        // The state starts as an empty MapAttachmentViewState and changes only through results
        // posted to resultData.
        mutableViewStateData.scanMap(
            initialState = MapAttachmentViewState(),
            resultData = resultData,
            mapper = ::mapResultToViewState
        )
    }

    internal fun mapResultToViewState(
        lastState: MapAttachmentViewState,
        result: MapAttachmentViewResult
    ): MapAttachmentViewState {
        // Each result type decides its own change from the last state, so new result kinds need no
        // change here.
        return result.toViewState(lastState)
    }

    override fun doStart() {
        launch { mapSettings.observeActiveMap().collect(::onNewActiveMap) }
    }

    private fun onNewActiveMap(activeMap: ActiveMap) {
        // Cancelled before branching so a slow load for an earlier map cannot post its list after
        // a clear or a newer load.
        loadJob?.cancel()
        when (activeMap) {
            is ActiveMap.Picked -> onNewPickedMap(activeMap.mapId, activeMap.isEnabled)
            ActiveMap.NotPicked -> clearAttachments()
        }
    }

    private fun onNewPickedMap(mapId: MapId, shouldShowAttachments: Boolean) {
        this.mapId = mapId

        if (shouldShowAttachments) {
            loadMapAttachments(mapId)
        } else {
            clearAttachments()
        }
    }

    private fun clearAttachments() {
        // postValue is used because this also runs from the IO coroutine's catch block.
        resultData.postValue(MapAttachmentViewResult.ClearAttachments)
    }

    private fun loadMapAttachments(mapId: MapId) {
        loadJob = launch(DispatcherProvider.IO) {
            try {
                val attachments = attachmentsRepository.get(mapId)
                // The job may be cancelled while get is running; this check keeps a stale list
                // from overwriting the state of a newer map.
                if (isActive) resultData.postValue(MapAttachmentViewResult.AttachmentsLoaded(attachments))
            } catch (throwable: Throwable) {
                // A cancelled job exits quietly instead of logging a non-fatal or clearing
                // attachments the newer map may need.
                if (!isActive) return@launch
                eventsLogger.sendNonFatal(throwable, "Couldn't load attachments for " + mapId.code)
                throwable.printStackTrace()
                clearAttachments()
            }
        }
    }

    fun onRouteClicked(route: RouteWithPoints, point: LatLng) {
        launch(DispatcherProvider.default) {
            val list = route.points.map { it.position }
            // The tapped position is replaced by the nearest of the route's own point positions,
            // computed off the main thread.
            val closestPoint = point.closestPointTo(list)!!.point

            resultData.postValue(MapAttachmentViewResult.RouteSelected(route, closestPoint))
        }
    }

    fun isRouteSelected(): Boolean =
        viewStateData.value?.selectedAttachment is SelectedAttachment.Route

    fun onCloudHidden() {
        // Hiding the cloud clears any selected route or POI.
        resultData.postValue(MapAttachmentViewResult.DeselectAttachment)
    }

    fun onRouteCloudClicked(route: Route) {
        val mapId = this.mapId ?: return
        mutableViewEffectData.postEvent(MapAttachmentViewEffect.NavigateToDetailRoute(route, mapId))
    }

    fun onPoiCloudClicked(poi: MapPoiWithLayer) {
        mutableViewEffectData.postEvent(MapAttachmentViewEffect.NavigateToPoiDetail(poi))
    }

    fun onPoiCategoryChanged(changedCategory: MapPoiCategory) {
        // Uses setValue, unlike the postValue calls elsewhere, so the state updates at once and
        // this must be called on the main thread.
        resultData.value = MapAttachmentViewResult.PoiCategoryChanged(changedCategory)
    }

    fun onRouteCategoryChanged(changedCategory: MapRouteCategory) {
        resultData.value = MapAttachmentViewResult.RouteCategoryChanged(changedCategory)
    }
}
