/*
 * Draws a planned route on the map in one of three modes: a single styled polyline, segments
 * coloured by surface, or segments coloured by way type, along with markers for the route's
 * specification points. drawTrace compares its inputs with the cached values from the last draw
 * and skips drawing when all of them match. Otherwise it clears every kind of polyline, draws for
 * the chosen mode and records the new inputs. Polyline work runs through mapboxView.postOnMap,
 * while marker updates run in the caller's coroutine scope after waiting for the map engine.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.map

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSketchPoint
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewHelpers.markers.DefaultFindRouteMarkers
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.toAndroidColor
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.polyline.Polyline
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapEngine.polyline.PolylineType
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.map.util.simplifyPathIfNecessary
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.plannedRoute.RouteTraitSegment
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import routing.points.RoutingPoint
import routing.points.RoutingPointOrigin

class PlannedRouteTraceDrawer(
    private val context: Context,
    private val mapboxView: MapboxView,
    private val mapSettings: MapSettings,
) {
    /**
     * The single polyline used in Default mode; drawNormalTrace replaces it and clearTrace removes
     * it.
     */
    private var routePolyline: Polyline? = null
    /**
     * Holds one polyline per surface segment; these are added inside the map callback and removed,
     * then emptied, by clearTrace.
     */
    private val surfacePolyline = mutableListOf<Polyline>()
    /**
     * Holds one polyline per way-type segment and follows the same add and clear rules as
     * surfacePolyline.
     */
    private val carTrafficPolyline = mutableListOf<Polyline>()
    /**
     * The fields from here to lastTraceType cache the inputs of the last draw; clearTrace resets
     * them to 0 or null so that a later draw is not skipped.
     */
    private var lastTraceSize: Int = 0
    private var lastTrace: List<LatLngAlt>? = null
    private var lastTraceColor: Color? = null
    private var lastTraceTraceType: RouteOnMapTraceType? = null
    private var lastTraceType: ShowRouteOnMapMode? = null
    /**
     * Lazy, so the marker helper is only built the first time markers are shown or cleared.
     */
    private val traceMarkers by lazy { DefaultFindRouteMarkers(context, mapboxView) }

    fun drawPlannedRoute(
        lifecycleScope: CoroutineScope,
        routeDetail: PlannedRouteDetailDTO?,
        showRouteOnMapMode: ShowRouteOnMapMode
    ) {
        // A null detail means there is nothing to show, so both the polylines and the markers are
        // removed.
        if (routeDetail != null) {
            drawTrace(lifecycleScope, routeDetail, showRouteOnMapMode)
        } else {
            lifecycleScope.launch {
                clearTrace()
                // Clearing markers needs the engine, so it waits for it inside the coroutine.
                traceMarkers.clearMarkers(mapboxView.waitForEngine())
            }
        }
    }

    fun clearPlannedRoute(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            clearTrace()
            traceMarkers.clearMarkers(mapboxView.waitForEngine())
        }
    }

    private fun drawTrace(
        lifecycleScope: CoroutineScope,
        routeDetail: PlannedRouteDetailDTO,
        showRouteOnMapMode: ShowRouteOnMapMode
    ) {
        // The trace points, colour, trace style and mode are compared.
        val isDrawn =
            lastTraceSize == routeDetail.trace.size &&
                    lastTrace == routeDetail.trace &&
                    lastTraceColor == routeDetail.color &&
                    lastTraceTraceType == routeDetail.traceType &&
                    lastTraceType == showRouteOnMapMode
        // When the inputs are identical, the existing polylines and markers are left as they are.
        // The size check can fail before the element-by-element list comparison runs.
        if (isDrawn) return
        // Clears polylines of all three kinds, whichever mode drew the previous trace.
        clearTrace()
        when (showRouteOnMapMode) {
            ShowRouteOnMapMode.Default -> drawNormalTrace(
                routeDetail.trace,
                routeDetail.color,
                routeDetail.traceType
            )

            ShowRouteOnMapMode.ShowSurface -> {
                drawSurfaceTrace(routeDetail)
            }

            ShowRouteOnMapMode.ShowWayTypes -> {
                drawCarTrafficTrace(routeDetail)
            }
        }
        lastTraceSize = routeDetail.trace.size
        lastTrace = routeDetail.trace
        lastTraceColor = routeDetail.color
        lastTraceTraceType = routeDetail.traceType
        lastTraceType = showRouteOnMapMode
        // Markers come from the specification points rather than the trace. Each marker carries
        // its index in that list.
        lifecycleScope.launch {
            drawTraceMarkers(routeDetail.specification.points.map { it.position })
        }
    }

    private suspend fun drawTraceMarkers(points: List<LatLng>) {
        traceMarkers.showMarkers(
            points.mapIndexed { index, point ->
                FindRouteSketchPoint(
                    findRoutePoint = RoutingPoint(
                        position = point,
                        type = RoutingPointOrigin.MAP
                    ),
                    index = index
                )
            }
        )
    }

    private fun drawSurfaceTrace(routeDetail: PlannedRouteDetailDTO) {
        // The options are built before posting; only addPolyline runs inside the map callback.
        val polylines = createPolylineOptions(routeDetail.drawTraitSegmentsForSurfaces())
        mapboxView.postOnMap { mapboxEngine ->
            polylines.forEach {
                val polyline = mapboxEngine.addPolyline(it)
                surfacePolyline.add(polyline)
            }
        }
    }

    private fun drawCarTrafficTrace(routeDetail: PlannedRouteDetailDTO) {
        val polylines = createPolylineOptions(routeDetail.drawTraitSegmentsForCarTraffic())
        mapboxView.postOnMap { mapboxEngine ->
            polylines.forEach {
                val polyline = mapboxEngine.addPolyline(it)
                carTrafficPolyline.add(polyline)
            }
        }
    }

    /**
     * Produces one option per segment, each with the segment's own colour, width 8 and a touchable
     * normal style. Unlike Default mode, the segment traces are not simplified.
     */
    private fun createPolylineOptions(segments: List<RouteTraitSegment>) = segments.map {
        PolylineOptions().apply {
            addPoints(it.trace)
            color = it.color.toAndroidColor()
            type = PolylineType.Normal(touchable = true)
            width = 8f
        }
    }

    private fun drawNormalTrace(
        trace: List<LatLngAlt>,
        routeColor: Color,
        routeStyle: RouteOnMapTraceType
    ) {
        mapboxView.postOnMap { mapboxEngine ->
            val oldRoutePolyline = routePolyline
            // Maps each of the four trace styles to a polyline type; Solid and Dotted use default
            // arguments.
            val style = when (routeStyle) {
                RouteOnMapTraceType.Solid -> PolylineType.Normal()
                RouteOnMapTraceType.Dashed -> PolylineType.Dashed
                RouteOnMapTraceType.Dotted -> PolylineType.Dotted()
                RouteOnMapTraceType.Squared -> PolylineType.Squared
            }
            PolylineOptions().apply {
                // Only the Default-mode trace goes through simplifyPathIfNecessary.
                addPoints(simplifyPathIfNecessary(trace))
                color = routeColor.toAndroidColor()
                type = style
                width = 8f
            }.let {
                // Stores the new line and returns the previous one. The trailing ?.remove()
                // deletes the previous line only when it existed, and it is null after clearTrace.
                routePolyline = mapboxEngine.addPolyline(it)
                oldRoutePolyline
            }?.remove()
        }
    }

    private fun clearTrace() {
        // Removal and the cache reset both run inside the map callback.
        mapboxView.postOnMap { mapboxEngine ->
            routePolyline?.remove()
            routePolyline = null
            surfacePolyline.forEach {
                it.remove()
            }
            surfacePolyline.clear()
            carTrafficPolyline.forEach {
                it.remove()
            }
            carTrafficPolyline.clear()
            lastTraceSize = 0
            lastTrace = null
            lastTraceColor = null
            lastTraceTraceType = null
            lastTraceType = null
        }
    }

    /**
     * Fits the camera to the given points, with larger top (140) and bottom (340) paddings than
     * the two side values (40 and 80), all passed through context.dip, and with the tilt from the
     * map settings.
     */
    fun moveCamera(trace: List<LatLng>) {
        mapboxView.postOnMap {
            val paddingTop = context.dip(140)
            val paddingBottom = context.dip(340)
            it.updateCamera(
                CameraPositionUpdate.ToPointListCustomPadding(
                    trace,
                    context.dip(40),
                    paddingTop,
                    context.dip(80),
                    paddingBottom,
                    mapSettings.getMapTilt(),
                    true
                )
            )
        }
    }
}
