/*
 * Draws a found route on the map and frames the camera around it. renderFoundRoute either clears
 * everything or posts a redraw, where showFoundRoute compares the route, mode and wayTypesEnabled
 * flag with the last drawn ones. On a change it wipes the old lines and adds one plain line or one
 * outlined line per road-description segment. The polyline holders and last-drawn keys are shared
 * state that clearFoundRoute empties. moveCamera reads the top inset stored by initInsets, so that
 * call should come first for the inset to count.
 */
package pl.norririo.galmelia.userMap.userFeature.map.mapRenderer.foundRoute

import android.content.Context
import android.graphics.Bitmap

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.color.toAndroidColor
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.mapView.MapView
import pl.norririo.mapEngine.polyline.Polyline
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapEngine.polyline.PolylineType
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.map.util.simplifyPathIfNecessary
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode

import routing.response.details.RoadDescriptionValueDTO
import routing.response.routing.v3.RoutingResultV3DTO

class FoundRouteMapRepresentation(
    private val mapView: MapView<Bitmap>,
    private val context: Context,
    private val mapSettings: MapSettings,
) {

    /**
     * Both start at 0 until initInsets runs; topInsets is added to the top camera padding in
     * moveCamera.
     */
    private var topInsets: Int = 0
    private var bottomInsets: Int = 0

    /**
     * After a draw only one of these holds lines: the plain route line, the surface segments, or
     * the way-type segments, because each draw clears all three first.
     */
    private var routePolyline: Polyline? = null
    private val surfacePolyline = mutableListOf<Polyline>()
    private val carTrafficPolyline = mutableListOf<Polyline>()


    fun initInsets(
        topInsets: Int,
        bottomInsets: Int,
    ) {
        this.topInsets = topInsets
        this.bottomInsets = bottomInsets
    }

    /**
     * A null lastWayTypesEnabled means nothing is drawn, so any flag value differs from it and
     * forces the next draw.
     */
    private var lastFoundRouteCache: Int = 0
    private var lastFoundRoute: RoutingResultV3DTO? = null
    private var lastWayTypesEnabled: Boolean? = null

    fun renderFoundRoute(
        foundRoute: RoutingResultV3DTO?,
        showRouteOnMapMode: ShowRouteOnMapMode,
        wayTypesEnabled: Boolean,
    ) {
        // A null route clears the lines right away in the caller rather than through postOnMap.
        if (foundRoute != null) {
            showFoundRoute(
                foundRoute = foundRoute,
                showRouteOnMapMode = showRouteOnMapMode,
                wayTypesEnabled = wayTypesEnabled
            )
        } else {
            clearFoundRoute()
        }
    }

    fun clearFoundRoute() {
        routePolyline?.remove()
        routePolyline = null
        surfacePolyline.forEach { it.remove() }
        surfacePolyline.clear()
        carTrafficPolyline.forEach { it.remove() }
        carTrafficPolyline.clear()
        // Resetting the keys makes the next route draw again.
        lastFoundRouteCache = 0
        lastFoundRoute = null
        lastWayTypesEnabled = null
    }

    private fun showFoundRoute(
        foundRoute: RoutingResultV3DTO,
        showRouteOnMapMode: ShowRouteOnMapMode,
        wayTypesEnabled: Boolean,
    ) {
        // The redraw runs inside postOnMap, so the cache check and drawing happen when the map
        // callback fires. A route is redrawn when the route, the mode or wayTypesEnabled differs
        // from the last drawn one. For example, 120 points in the mode with ordinal 1 stores 121.
        mapView.postOnMap { mapBase ->
            if (foundRoute != lastFoundRoute ||
                foundRoute.trace.size + showRouteOnMapMode.ordinal != lastFoundRouteCache ||
                wayTypesEnabled != lastWayTypesEnabled
            ) {
                // Clearing also zeroes the keys, which are written again below only after the new
                // lines are added.
                clearFoundRoute()
                val roadDescriptions = foundRoute.roadDescriptions
                // Without road descriptions, both coloured modes fall back to the single blue line
                // in the else branch.
                if (showRouteOnMapMode == ShowRouteOnMapMode.ShowSurface && roadDescriptions != null) {
                    createPolylineOptions(foundRoute.trace, roadDescriptions.surfaces).forEach { option ->
                        mapBase.addPolyline(option).let { surfacePolyline.add(it) }
                    }
                } else if (showRouteOnMapMode == ShowRouteOnMapMode.ShowWayTypes && roadDescriptions != null) {
                    // The flag picks the wayTypes segments when true and the classes segments
                    // otherwise; either set is stored in carTrafficPolyline.
                    val traits = if (wayTypesEnabled) roadDescriptions.wayTypes else roadDescriptions.classes
                    createPolylineOptions(foundRoute.trace, traits).forEach { option ->
                        mapBase.addPolyline(option).let { carTrafficPolyline.add(it) }
                    }
                } else {
                    routePolyline?.remove()
                    routePolyline = mapBase.addPolyline(
                        PolylineOptions().apply {
                            // Only the plain line is simplified; the segment lines slice the raw
                            // trace because their indexes point into it.
                            addPoints(simplifyPathIfNecessary(foundRoute.trace))
                            color = context.loadColor(R.color.galmelia_blue_80)
                        }
                    )
                }
                lastFoundRouteCache = foundRoute.trace.size + showRouteOnMapMode.ordinal
                lastFoundRoute = foundRoute
                lastWayTypesEnabled = wayTypesEnabled
            }
        }
    }

    /**
     * Builds one outlined option per trait, coloured by the trait. Each trait needs a non-empty
     * indexes list, since first() and last() throw on an empty one.
     */
    private fun createPolylineOptions(
        trace: List<LatLngAlt>,
        traits: List<RoadDescriptionValueDTO>,
    ): List<PolylineOptions> =
        traits
            .map { traitsDTO ->
                val color = traitsDTO.color
                val fromIndex = traitsDTO.indexes.first()
                // extend the segment end so that neighbouring segments connect
                val toInclusive = traitsDTO.indexes.last()
                    .let { minOf(it + 2, trace.size) }
                // subList's end is exclusive, so with indexes 10..20 on a 50-point trace the end
                // is 22 and points 10 to 21 are kept; on the last segment the end is capped at
                // trace.size.
                trace.subList(fromIndex, toInclusive).let { path ->
                    PolylineOptions().apply {
                        addPoints(path)
                        this.color = color.toAndroidColor()
                        type = PolylineType.Normal(
                            showOutline = true
                        )
                    }
                }
            }


    /**
     * Fits the animated camera to the trace with the tilt from map settings, leaving top room for
     * a search panel sized by the number of route points.
     */
    fun moveCamera(
        trace: List<LatLng>,
        routeSpecification: FindRouteSpecification,
    ) {
        mapView.postOnMap {
            // Each point row takes 76dp for up to four points; five or more use a fixed 240dp,
            // less than the 304dp of four rows.
            val searchPanelHeight =
                when (routeSpecification.points.size) {
                    0, 1, 2, 3, 4 -> (routeSpecification.points.size) * context.dip(76)
                    else -> context.dip(240)
                }
            // For example, three points give 228dp of panel plus 54dp and 40dp, 322dp in all,
            // before topInsets is added.
            val topPadding = searchPanelHeight + context.dip(54) + context.dip(40) + topInsets

            it.updateCamera(
                CameraPositionUpdate.ToPointListCustomPadding(
                    points = trace,
                    top = topPadding,
                    bottom = context.dip(238),
                    right = context.dip(40),
                    left = context.dip(40),
                    tilt = mapSettings.getMapTilt(),
                    animation = true
                )
            )
        }
    }
}
