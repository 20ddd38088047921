/*
 * Shows offline map areas as polygons on a map and opens previews of them when tapped. The view
 * model is started with ids read from the intent extras. Its view state, collected only while the
 * lifecycle is at least started, draws every area once at low alpha. Its one-shot effects move the
 * camera, highlight one area with a stronger alpha, or remove that highlight. Tapping polygons
 * passes their MapId tags to the preview view model, and its panel reports back through
 * onMapSelected and onPanelClosed. Map work is queued with postOnMap so it runs once the map is
 * ready.
 */
package pl.norririo.galmelia.offlineMaps.view.cumulativeMap

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.mapView.MapView
import pl.norririo.mapEngine.polygon.Polygon
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.coreAndroid.extensions.fade
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.domain.cumulativeMap.MapArea
import pl.norririo.galmelia.map.base.MapActivity
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMaps.databinding.ActivityCumulativeOfflineMapsBinding
import pl.norririo.galmelia.offlineMaps.extensions.getIds
import pl.norririo.galmelia.offlineMaps.extensions.toPolygonOptions
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.data.CumulativeMapViewEffect
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.data.CumulativeMapViewState
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel.MapPreviewInteractionListener
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel.MapPreviewViewModel

class CumulativeOfflineMapsActivity : MapActivity(), MapPreviewInteractionListener, InsetsProvider {

    /**
     * Assigned in inflateViewBinding, so mapboxView and every other binding read must come after
     * inflation.
     */
    private lateinit var viewBinding: ActivityCumulativeOfflineMapsBinding

    override fun inflateViewBinding(): ViewBinding =
        ActivityCumulativeOfflineMapsBinding.inflate(layoutInflater)
            .also { viewBinding = it }

    override val mapboxView: MapboxView
        get() = viewBinding.mapboxMapView

    override val insetsLiveData = CumulativeMapInsets()

    /**
     * The same object as mapboxView, used through the generic MapView<Bitmap> type.
     */
    private val map: MapView<Bitmap>
        get() = mapboxView

    private val mapViewModel: CumulativeOfflineMapsViewModel by viewModel()

    private val previewViewModel: MapPreviewViewModel by viewModel()

    /**
     * The highlighted polygon. Its tag holds the MapId of its area, which onNewPolygonToShow
     * compares to skip redrawing the area already shown.
     */
    private var currentSelectedPolygon: Polygon? = null

    /**
     * The list last drawn by showMaps. When an equal list arrives, nothing is redrawn, so repeated
     * states do not stack duplicate polygons on the map.
     */
    private var lastAreas: List<MapArea>? = null

    override fun onResume() {
        super.onResume()
        eventsLogger.logScreen(this, "Ekran mapy zbiorczej map offline")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            mapViewModel.viewStateData
                .flowWithLifecycle(lifecycle)
                .collect { renderViewState(it) }
        }

        observeEvent(
            mapViewModel.viewEffectData,
            this,
            ::resolveViewEffect,
        )

        // With no intent or no extras, the view model starts with an empty id list.
        val ids = intent?.extras?.getIds() ?: emptyList()
        mapViewModel.start(ids)

        setViewInsets()

        // Every polygon added through drawArea carries a MapId tag, which onPolygonsClicked reads.
        mapboxView.postOnMap {
            it.setOnPolygonsClickListener { polygons, _ ->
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

    private fun prepareMapScaleBar() {
        viewBinding.scaleBar.apply {
            metersOnly()
            setOutlineEnabled(false)
            setStrokeWidth(dip(3))
        }

        mapboxView.postOnMap {
            // Meters per pixel depend on both zoom and latitude, so the scale bar is recalculated
            // from both on every camera move.
            it.addOnMapMoveListener {
                val cameraPosition = it.cameraPosition
                viewBinding.scaleBar.update(
                    cameraPosition.zoom.toFloat(),
                    cameraPosition.latitude,
                )
            }
        }
    }

    internal fun resolveViewEffect(viewEffect: CumulativeMapViewEffect) {
        when (viewEffect) {
            is CumulativeMapViewEffect.UpdateCamera -> {
                // The update that fits the camera to the given points is built now and applied
                // only once the map is ready.
                CameraPositionUpdate
                    .ToPointList(
                        viewEffect.points,
                    ).let { cameraPositionUpdate ->
                        map.postOnMap {
                            it.updateCamera(cameraPositionUpdate)
                        }
                    }
            }

            is CumulativeMapViewEffect.ShowPolygon -> {
                onNewPolygonToShow(viewEffect.mapArea)
            }

            CumulativeMapViewEffect.RemoveSelectedPolygon -> {
                // Clearing the reference as well lets a later ShowPolygon for the same area draw
                // it again instead of returning early on the id check.
                currentSelectedPolygon?.remove()
                currentSelectedPolygon = null
            }
        }
    }

    private fun onNewPolygonToShow(area: MapArea) {
        // If the highlighted polygon already belongs to this area, nothing changes; otherwise the
        // old highlight is removed before the new one is drawn.
        if ((currentSelectedPolygon?.tag as? MapId) == area.id)
            return

        map.postOnMap {
            currentSelectedPolygon?.remove()

            // An alpha of 160, against the default of 60 for the base layer, makes the selected
            // area more opaque than the others.
            currentSelectedPolygon = area.drawArea(it, newAlpha = 160)
        }
    }

    private fun renderViewState(viewState: CumulativeMapViewState) {
        with(viewState) {
            // Only a success state draws anything; other states leave the map as it is.
            if (showSuccess) {
                map.postOnMap {
                    maps.showMaps(it)
                }
            }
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

    internal fun onPolygonsClicked(polygons: List<Polygon>) {
        // The cast relies on every clickable polygon having a MapId tag set by drawArea. Several
        // overlapping polygons give several ids to load.
        polygons.map { it.tag as MapId }
            .let {
                previewViewModel.load(it)
            }
    }

    private fun List<MapArea>.showMaps(mapEngine: MapEngine<Bitmap>) {
        // List equality compares the areas element by element, so a new list with equal areas
        // counts as already drawn.
        if (this == lastAreas) return
        lastAreas = this

        forEach {
            it.drawArea(mapEngine)
        }
    }

    /**
     * Copies the area's shape with the requested alpha, converts it to polygon options, adds it to
     * the map and tags it with the area id for later click and highlight lookups.
     */
    private fun MapArea.drawArea(mapEngine: MapEngine<Bitmap>, newAlpha: Int = 60): Polygon =
        mapEngine.addPolygon(mapShape.createWithNewAlpha(newAlpha).toPolygonOptions())
            .also {
                it.tag = id
            }

    override fun onCloseClicked() {
        // Do nothing
    }

    override fun onBackPressed() {
        super.onBackPressed()
        fade()
    }
}
