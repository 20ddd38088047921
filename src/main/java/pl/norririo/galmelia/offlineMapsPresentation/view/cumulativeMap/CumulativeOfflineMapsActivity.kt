/*
 * Shows offline map areas as translucent polygons on a Mapbox map and lets the user tap them to
 * open a preview. On creation it collects view states and one-off events from the view model,
 * passes the intent's map ids to the view model, and sets up insets, polygon clicks and the scale
 * bar. A successful view state draws each area at alpha 60. Events move the camera, or draw one
 * highlighted area at alpha 160, which is kept in currentSelectedPolygon so it can be replaced or
 * removed. Each polygon's tag holds its MapId, which links a click back to the preview view model.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.mapView.MapView
import pl.norririo.mapEngine.polygon.Polygon
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.coreAndroid.extensions.fade
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.map.base.MapActivity
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapArea
import pl.norririo.galmelia.offlineMapsPresentation.databinding.ActivityCumulativeOfflineMapsBinding
import pl.norririo.galmelia.offlineMapsPresentation.extensions.getMapIds
import pl.norririo.galmelia.offlineMapsPresentation.extensions.toPolygonOptions
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.data.CumulativeMapViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.data.CumulativeMapViewState
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewInteractionListener
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewViewModel

class CumulativeOfflineMapsActivity : MapActivity(),
    MapPreviewInteractionListener,
    InsetsProvider {

    private lateinit var viewBinding: ActivityCumulativeOfflineMapsBinding
    /**
     * The highlighted area, if any; its MapId tag lets a repeated ShowPolygon for the same area be
     * skipped.
     */
    private var currentSelectedPolygon: Polygon? = null

    override val insetsLiveData: CumulativeMapInsets = CumulativeMapInsets()

    override fun inflateViewBinding(): ViewBinding {
        // The field must be assigned here because the mapboxView getter reads viewBinding.
        viewBinding = ActivityCumulativeOfflineMapsBinding.inflate(layoutInflater)
        return viewBinding
    }

    override val mapboxView: MapboxView
        get() = viewBinding.mapboxMapView

    private val map: MapView<Bitmap>
        get() = mapboxView

    private val mapViewModel: CumulativeOfflineMapsViewModel by viewModel()
    private val previewViewModel: MapPreviewViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        eventsLogger.logScreen(this, "Ekran mapy zbiorczej map offline")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // flowWithLifecycle pauses collection when the activity drops below STARTED and restarts
        // it on return, so a state can arrive again; lastAreas keeps that from drawing the areas
        // twice.
        lifecycleScope.launch {
            mapViewModel.viewStateData
                .flowWithLifecycle(lifecycle)
                .collect { renderViewState(it) }
        }
        lifecycleScope.launch {
            mapViewModel.viewEvent
                .flowWithLifecycle(lifecycle)
                .collect { renderViewEvent(it) }
        }


        // With no extras the view model starts with an empty id list.
        val mapIds = intent?.extras?.getMapIds().orEmpty()
        mapViewModel.start(mapIds)
        setViewInsets()

        // A click passes its list of polygons on; the listener's second argument is ignored.
        mapboxView.postOnMap { map ->
            map.setOnPolygonsClickListener { polygons, _ ->
                onPolygonsClicked(polygons)
            }
        }

        prepareMapButton(viewBinding.userMapLocationButton)
        prepareMapScaleBar()
    }

    override fun onPanelClosed() {
        mapViewModel.onMapPanelClosed()
    }

    override fun onMapSelected(mapId: MapId) {
        mapViewModel.onMapSelected(mapId)
    }

    private fun prepareMapScaleBar() = with(viewBinding.scaleBar) {
        metersOnly()
        setOutlineEnabled(false)
        setStrokeWidth(dip(3))
        mapboxView.postOnMap { map ->
            map.addOnMapMoveListener {
                // The scale is recomputed on every camera move, since meters per pixel depend on
                // both zoom and latitude.
                val cameraPosition = map.cameraPosition
                update(cameraPosition.zoom.toFloat(), cameraPosition.latitude)
            }
        }
    }


    private fun renderViewEvent(viewEvent: CumulativeMapViewEvent) {
        when (viewEvent) {
            is CumulativeMapViewEvent.UpdateCamera -> map.postOnMap { mapEngine ->
                val cameraPosition = CameraPositionUpdate.ToPointList(viewEvent.points)
                mapEngine.updateCamera(cameraPosition)
            }

            is CumulativeMapViewEvent.ShowPolygon -> onNewPolygonToShow(viewEvent.mapArea)
            // Clearing the reference as well as removing the polygon matters: a later ShowPolygon
            // for the same area would otherwise match the stale tag and be skipped.
            CumulativeMapViewEvent.RemoveSelectedPolygon -> {
                currentSelectedPolygon?.remove()
                currentSelectedPolygon = null
            }
        }
    }

    private fun onNewPolygonToShow(area: MapArea) {
        val mapId = currentSelectedPolygon?.tag as? MapId

        // For example, if area A is highlighted and A is sent again, nothing is redrawn; with no
        // highlight, the null tag differs from any id, so the area is drawn.
        val shouldShow = mapId != area.id

        if (!shouldShow) return

        map.postOnMap {
            // The old highlight is removed inside the posted block, just before its replacement is
            // added.
            currentSelectedPolygon?.remove()
            currentSelectedPolygon = it.drawArea(area, newAlpha = 160)
        }
    }

    private fun renderViewState(viewState: CumulativeMapViewState) {
        // Other states draw nothing and leave existing polygons in place.
        if (viewState.showSuccess) {
            map.postOnMap { showMaps(viewState.maps, it) }
        }
    }

    private fun setViewInsets() {
        insetsLiveData.listenForInsets(viewBinding)
        insetsLiveData.observeSkipNull(this) { insets ->
            mapboxView.postOnMapbox {
                prepareMapboxInternalViews(insets.windowInsets)
            }
        }
    }

    private fun onPolygonsClicked(polygons: List<Polygon>) {
        // Every polygon here is added through drawArea, which tags it with a MapId; this cast
        // relies on that.
        val mapIds = polygons.map { it.tag as MapId }
        previewViewModel.load(mapIds)
    }

    private var lastAreas: List<MapArea>? = null

    private fun showMaps(areas: List<MapArea>, mapEngine: MapEngine<Bitmap>) {
        // Lists compare element by element, so an equal list re-sent does not add duplicate
        // polygons on top of the ones already drawn.
        if (areas == lastAreas) return
        lastAreas = areas
        areas.forEach {
            mapEngine.drawArea(it)
        }
    }

    private fun MapEngine<Bitmap>.drawArea(
        info: MapArea,
        newAlpha: Int = 60,
    ): Polygon {
        // The area's shape is copied with the given alpha: 60 for areas drawn by showMaps, 160 for
        // the highlight.
        val options = info.mapShape
            .createWithNewAlpha(newAlpha)
            .toPolygonOptions()

        return addPolygon(options).apply {
            // The tag is the only link from a clicked or highlighted polygon back to its map.
            tag = info.id
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed(), so it applies to the activity as it finishes.
        fade()
    }

    override fun onCloseClicked() {}
}
