/*
 * Draws offline-map regions on a Mapbox map and turns taps on them into region selections passed
 * to onSelectArea. The show methods queue work in a fixed order: they clear earlier layers and
 * markers, add a fill and outline layer per region, and then move the camera. Work for the generic
 * map engine goes through postOnMap, and direct style edits go through postOnMapbox. The lists and
 * fields below are shared by those queued blocks, so each show call first removes what the
 * previous one added. showAreaExtrusion puts one 3D extrusion on top, and resetLayer or the next
 * show call takes it away.
 */
package pl.norririo.galmelia.vectorTiles.map

import android.content.Context
import android.graphics.Bitmap
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.cameraUpdate.CameraUpdateSequence
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.marker.AnchorType
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.map.base.settings.MapTilt
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionType

class VectorTilesMapWidget(
    private val context: Context,
    private val mapboxView: MapboxView,
    onSelectArea: (RegionId) -> Unit
) {
    /**
     * Fill layers added by loadArea and loadBackgroundArea; the click listener hit-tests every
     * entry, and each show call removes them from the style before adding new ones.
     */
    private val fillLayerList = mutableListOf<FillLayer>()
    /**
     * Outline layers paired with the fills; they are kept only so they can be removed again.
     */
    private val lineLayerList = mutableListOf<LineLayer>()
    /**
     * Count markers currently on the map, kept so the next show call can remove them.
     */
    private val markers = mutableListOf<Marker>()
    /**
     * The single extrusion currently shown, or null when there is none.
     */
    private var extrusionLayer: FillExtrusionLayer? = null
    /**
     * Source id of the last extruded area; the show methods reset it to empty so the next
     * extrusion always moves the camera.
     */
    private var oldExtrusionSource = ""
    /**
     * Set once the first showCountries has fitted the camera; later calls only reset the tilt.
     */
    private var initCameraInvoked = false

    init {
        mapboxView.postOnMap { mapEngine ->

            mapEngine.addOnMapClickListener { latLng ->
                mapboxView.postOnMapbox { mapBoxMap ->
                    fillLayerList.forEach { fElement ->
                        val regionId = convertToRegionId(fElement)
                        // For each map tap, every fill layer is checked against the tap point with
                        // its own region id, so tapping background countries also selects them.
                        mapBoxMap.addOnGeojsonClick(latLng, fElement.layerId) {
                            onSelectArea(regionId)
                        }
                    }
                }
                // The listener always returns true.
                true
            }

            // Country markers carry the raw region id as their tag
            mapEngine.setOnMarkerClickListener { marker ->
                val regionIdValue = marker.tag as? Int
                // Markers whose tag is missing or not an Int are ignored; count markers get
                // country.id.rawValue as their tag when created.
                if (regionIdValue != null) {
                    onSelectArea(RegionId(regionIdValue, RegionType.Country))
                }

            }
        }
    }

    /**
     * Shows the country level: colored country areas, a count marker for countries that have
     * downloads, and a camera fit on the first call only.
     */
    fun showCountries(countries: List<RegionArea>, isPro: Boolean) {
        mapboxView.postOnMap { mapEngine ->
            resetLayer(mapEngine, false)
            // Clearing this means an extrusion shown afterwards moves the camera even if it is the
            // same area as before.
            oldExtrusionSource = ""
        }

        mapboxView.postOnMapbox { mapboxMap ->
            mapboxMap.getStyle { style ->
                fillLayerList.forEach { style.removeStyleLayer(it.layerId) }
                fillLayerList.clear()
                lineLayerList.forEach { style.removeStyleLayer(it.layerId) }
                lineLayerList.clear()
            }

            // loadArea opens its own getStyle block for each country rather than running inside
            // the one above.
            countries.forEach { country -> loadArea(mapboxMap, country, isPro) }
        }

        mapboxView.postOnMap { mapEngine ->
            if (!initCameraInvoked) {
                // First tilts the camera back to normal, then fits it to the bound corners of all
                // countries together.
                mapEngine.updateCamera(
                    CameraUpdateSequence(
                        listOf(
                            CameraPositionUpdate.WithAttributes(tilt = MapTilt.Normal.value),
                            CameraPositionUpdate.ToPointList(
                                points = countries.flatMap { it.mapBounds.toList() },
                                animate = true
                            )
                        )
                    )
                )
                initCameraInvoked = true
            } else {
                // On later calls the current view is kept and only a leftover area tilt is undone.
                mapEngine.updateCamera(
                    CameraPositionUpdate.WithAttributes(tilt = MapTilt.Normal.value)
                )
            }
        }

        // Marker in the middle of each country showing how many of its provinces are downloaded
        mapboxView.postOnMap { mapEngine ->
            markers.forEach { mapEngine.removeMarker(it) }
            markers.clear()
            countries.forEach { country ->
                if (country is RegionArea.Country) {

                    // Counts downloaded provinces; countries with none get no marker.
                    val regionWithFilesCount = country.provinces.count { it.isDownloaded }
                    if (regionWithFilesCount > 0) {
                        // Midpoint of the bounds, e.g. south-west latitude 49 and north-east
                        // latitude 55 give 49 + 6 / 2 = 52.
                        val latCenter = country.mapBounds.northEastLatLngAlt.let { northEast ->
                            val southWest = country.mapBounds.southWestLatLngAlt
                            southWest.latitude + (northEast.latitude - southWest.latitude) / 2
                        }
                        // Same midpoint for longitude, e.g. 14 and 24 give 19.
                        val lngCenter = country.mapBounds.northEastLatLngAlt.let { northEast ->
                            val southWest = country.mapBounds.southWestLatLngAlt
                            southWest.longitude + (northEast.longitude - southWest.longitude) / 2
                        }

                        // The number drawn on the marker is the downloaded-province count.
                        val image = MapMarkerUtils.createTextMarkerBmp(
                            context = context,
                            text = regionWithFilesCount,
                            shapeResId = R.drawable.marker_circle,
                            colorTextInt = context.loadColor(R.color.black),
                            textSize = 16
                        )
                        val marker = MarkerOptions(
                            position = LatLng.create(latCenter, lngCenter),
                            icon = image,
                            anchorType = AnchorType.CENTERED,
                            opacity = 1f,
                            tag = country.id.rawValue
                        )
                        // The marker returned by the engine is stored because removeMarker needs
                        // that instance.
                        markers.add(
                            element = mapEngine.addMarker(marker)
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the regions of one country in status colors with the other countries as grey
     * background. The caller can keep the camera where it is by setting updateCamera to false, and
     * can use onMapCleared to learn when the old extrusion and markers are gone.
     */
    fun showCountryRegions(
        regions: List<RegionArea>,
        otherCountries: List<RegionArea>,
        isPro: Boolean,
        updateCamera: Boolean = true,
        onMapCleared: (() -> Unit)? = null
    ) {
        mapboxView.postOnMap { mapEngine ->
            resetLayer(mapEngine, updateCamera = updateCamera)
            oldExtrusionSource = ""

            markers.forEach { mapEngine.removeMarker(it) }
            markers.clear()
            // Runs on the map engine callback after the markers have been removed.
            onMapCleared?.invoke()
        }

        mapboxView.postOnMapbox { mapboxMap ->
            mapboxMap.getStyle { style ->
                fillLayerList.forEach { style.removeStyleLayer(it.layerId) }
                fillLayerList.clear()
                lineLayerList.forEach { style.removeStyleLayer(it.layerId) }
                lineLayerList.clear()
            }

            regions.forEach { region -> loadArea(mapboxMap, region, isPro) }
            // Background countries also land in fillLayerList, so they stay clickable.
            otherCountries.forEach { loadBackgroundArea(mapboxMap, it) }
        }

        // Only the regions' bounds are fitted; background countries do not widen the view.
        if (updateCamera)
            mapboxView.postOnMap { mapEngine ->
                mapEngine.updateCamera(
                    CameraUpdateSequence(
                        listOf(
                            CameraPositionUpdate.WithAttributes(tilt = MapTilt.Normal.value),
                            CameraPositionUpdate.ToPointList(
                                points = regions.flatMap { it.mapBounds.toList() },
                                animate = true
                            )
                        )
                    )
                )
            }
    }

    /**
     * Draws a region in the neutral background color, with the same outline style as loadArea.
     */
    private fun loadBackgroundArea(mapboxMap: MapboxMap, regionArea: RegionArea) {
        val sourceId = regionArea.id.convertToGeojsonSourceId()
        mapboxMap.getStyle { style ->
            if (style.getSource(sourceId) == null) {
                val geoJsonSource: GeoJsonSource =
                    GeoJsonSource.Builder(sourceId).data(regionArea.geojson).build()
                style.addSource(geoJsonSource)
            }

            val regionServer = context.loadColor(R.color.background_area)

            val fillLayerId = regionArea.id.convertToGeojsonFillId()
            // Removing any layer with this id first means the layer is replaced rather than added
            // twice.
            style.removeStyleLayer(fillLayerId)
            val fillLayer = FillLayer(
                layerId = fillLayerId,
                sourceId = sourceId
            )
            fillLayer.fillColor(regionServer)

            val lineLayerId = regionArea.id.convertToGeojsonLineId()
            style.removeStyleLayer(lineLayerId)
            val lineLayer = LineLayer(
                layerId = lineLayerId,
                sourceId = sourceId
            )

            lineLayer.lineWidth(4.0)
            lineLayer.lineColor(context.loadColor(R.color.gray_30))
            // The fill is added before the outline so the outline is drawn above it.
            style.addLayer(fillLayer)
            fillLayerList.add(fillLayer)
            style.addLayer(lineLayer)
            lineLayerList.add(lineLayer)
        }
    }


    private fun loadArea(mapboxMap: MapboxMap, regionArea: RegionArea, isPro: Boolean) {

        val sourceId = regionArea.id.convertToGeojsonSourceId()
        mapboxMap.getStyle { style ->
            if (style.getSource(sourceId) == null) {
                val geoJsonSource: GeoJsonSource =
                    GeoJsonSource.Builder(sourceId).data(regionArea.geojson).build()
                style.addSource(geoJsonSource)
            }

            // Downloaded but neither pro nor claimed areas are greyed out
            val color = when {
                regionArea.isDownloaded && !isPro && !regionArea.wasClaimed -> R.color.gray_80
                regionArea.isDownloaded -> R.color.colorSuccess_30
                regionArea.wasClaimed && !isPro -> R.color.colorSecondary_60
                else -> R.color.colorSecondary_40
            }
            val regionColor = context.loadColor(color)

            val fillLayerId = regionArea.id.convertToGeojsonFillId()
            style.removeStyleLayer(fillLayerId)
            val fillLayer = FillLayer(
                layerId = fillLayerId,
                sourceId = sourceId
            )
            fillLayer.fillColor(regionColor)

            val lineLayerId = regionArea.id.convertToGeojsonLineId()
            style.removeStyleLayer(lineLayerId)
            val lineLayer = LineLayer(
                layerId = lineLayerId,
                sourceId = sourceId
            )

            lineLayer.lineWidth(4.0)
            lineLayer.lineColor(context.loadColor(R.color.gray_30))
            style.addLayer(fillLayer)
            fillLayerList.add(fillLayer)
            style.addLayer(lineLayer)
            lineLayerList.add(lineLayer)
        }
    }

    /**
     * Raises one area as a semi-transparent 3D block, replacing any earlier extrusion, and moves
     * the camera only when the area differs from the last one.
     */
    fun showAreaExtrusion(regionArea: RegionArea, isPro: Boolean) {
        mapboxView.postOnMap { mapEngine ->
            markers.forEach { mapEngine.removeMarker(it) }
            markers.clear()
        }

        mapboxView.postOnMapbox { mapboxMap ->
            mapboxMap.getStyle { style ->

                extrusionLayer?.let {
                    // Only one extrusion exists at a time, so the previous one is removed before
                    // the new one is built.
                    style.removeStyleLayer(it.layerId)
                    extrusionLayer = null
                }

                val sourceId = regionArea.id.convertToGeojsonSourceId()

                // This must be compared before oldExtrusionSource is overwritten a few lines
                // below.
                val cameraChanged = oldExtrusionSource != sourceId

                val layerId = regionArea.id.convertToGeojsonExtrusionId()
                extrusionLayer = FillExtrusionLayer(
                    layerId = layerId,
                    sourceId = sourceId
                )

                oldExtrusionSource = sourceId

                // Same status rule as loadArea, in stronger colors; areas that are not downloaded
                // use the theme's colorSecondary attribute.
                val color = when {
                    regionArea.isDownloaded && !isPro && !regionArea.wasClaimed -> context.loadColor(
                        R.color.gray_30
                    )
                    regionArea.isDownloaded -> context.loadColor(R.color.colorSuccess)
                    else -> context.loadColorAttr(com.google.android.material.R.attr.colorSecondary)
                }


                extrusionLayer?.let {
                    it.fillExtrusionColor(color)
                    it.fillExtrusionOpacity(0.7)
                    // Every area is raised to the same height, whatever its size.
                    it.fillExtrusionHeight(10000.0)
                }

                extrusionLayer?.let { style.addLayer(it) }

                // Only move the camera when a different area gets extruded
                if (cameraChanged) {
                    // Fits the area with uneven padding, leaving the most space at the bottom.
                    val cameraUpdate = CameraPositionUpdate.ToPointListCustomPadding(
                        points = regionArea.mapBounds.toList(),
                        top = context.dip(24),
                        left = context.dip(16),
                        right = context.dip(24),
                        bottom = context.dip(100),
                        animation = true
                    )
                    // The camera move goes back to the map engine from inside the style callback;
                    // it first fits the area and then applies the area tilt.
                    mapboxView.postOnMap { mapEngine ->
                        mapEngine.updateCamera(
                            CameraUpdateSequence(
                                listOf(
                                    cameraUpdate,
                                    CameraPositionUpdate.WithAttributes(tilt = MapTilt.MapArea.value)
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Removes the current extrusion and, if asked, snaps the tilt back to normal without
     * animation; if no extrusion exists it does nothing.
     */
    private fun resetLayer(mapEngine: MapEngine<Bitmap>, updateCamera: Boolean) {
        extrusionLayer?.let { layer ->
            if (updateCamera) {
                mapEngine.updateCamera(
                    CameraPositionUpdate.WithAttributes(
                        animation = false,
                        tilt = MapTilt.Normal.value
                    )
                )
            }
            mapboxView.postOnMapbox { mapboxMap ->
                mapboxMap.getStyle { style ->
                    if (extrusionLayer !== layer) return@getStyle
                    style.removeStyleLayer(layer.layerId)
                    extrusionLayer = null
                }
            }
        }
    }
}
