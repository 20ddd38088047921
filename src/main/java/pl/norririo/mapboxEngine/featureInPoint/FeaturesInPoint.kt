/*
 * Turns a map tap into the polygon and polyline annotations or the map point of interest under it,
 * and reports them through the constructor callbacks. inPoint first queries rendered features in a
 * box around the tap's screen pixel. It maps each feature id back to a fill-manager polygon, or to
 * a polyline in the manager picked by the polyline type decoded from the feature's properties. If
 * nothing matches, a square query with a different margin runs, followed by a zero-margin query
 * for a point feature to wrap as MapLayerPoi. All queries go through one callback-based
 * rendered-feature query that is suspended with suspendCoroutine.
 */
package pl.norririo.mapboxEngine.featureInPoint

import android.content.Context
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueryFeaturesCallback
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.serialization.json.Json
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.mapEngine.layer.MapLayerPoi
import pl.norririo.mapEngine.logs.AndroidLogs
import pl.norririo.mapEngine.polyline.PolylineType
import pl.norririo.mapboxEngine.MapboxMapEngine
import pl.norririo.mapboxEngine.annotation.MapFeatureGeometry
import pl.norririo.mapboxEngine.annotation.MapFeatureGeometryType
import pl.norririo.mapboxEngine.converter.toLatLngAlt
import pl.norririo.mapboxEngine.converter.toMapboxLatLng

/**
 * The engine must already hold its map and fill manager, because both are read once when the
 * object is built.
 */
class FeaturesInPoint(
    private val engine: MapboxMapEngine,
    private val context: Context,
    private val markerClickListener: (pointAnnotation: PointAnnotation) -> Unit,
    private val clickedOnPolylines: (polylines: List<PolylineAnnotation>, location: LatLng) -> Unit,
    private val clickedOnPolygons: (polygons: List<PolygonAnnotation>, location: LatLng) -> Unit,
    private val clickedOnMapElement: (MapLayerPoi) -> Boolean,
) {

    private val fillManager = engine.fillManager
    /**
     * Despite the name, this is used as a half-side: the query box reaches this many pixels to
     * each side of the tap.
     */
    private val squareSideSize = dip(context, ANNOTATION_SQUARE_SIDE_SIZE)

    /**
     * Pairs a rendered feature's id with its decoded polyline type. A null type means the feature
     * can only match a polygon.
     */
    private data class MapFeatureProperty(
        val polylineType: PolylineType?,
        val id: String
    )

    private val mapboxMap: MapboxMap = engine.mapboxMap

    /**
     * Returns true when the snapped query matched. Otherwise, if a POI is found, it returns
     * clickedOnMapElement's answer, and if not, whether the square query matched anything.
     */
    suspend fun inPoint(point: Point): Boolean {
        val latLngAlt = point.toLatLngAlt()
        val (exactFill, exactLines) = getFeaturesInExactPoint(point)
        AndroidLogs.log(": Click - clicked in point: $latLngAlt; fill: ${exactFill.size}; lines: ${exactLines.size}")
        // In this branch both callbacks fire even when one of the lists is empty.
        return if (exactFill.isNotEmpty() || exactLines.isNotEmpty()) {
            clickedOnPolylines(exactLines, latLngAlt)
            clickedOnPolygons(exactFill, latLngAlt)
            true
        } else {
            // The square query runs, and may fire callbacks, before the POI lookup, so those
            // callbacks fire even when a POI result later decides the return value.
            val featureFound = checkFeaturesInSquare(latLngAlt, squareSideSize)
            return getMapLayerPoiInExactPoint(point)?.let {
                clickedOnMapElement(it)
            } ?: featureFound
        }
    }

    fun onSymbolClicked(symbol: PointAnnotation) {
        markerClickListener.invoke(symbol)
    }

    private suspend fun checkFeaturesInSquare(point: LatLng, pixelArea: Int): Boolean {
        val (fill, lines) = getFeaturesInSquare(point, pixelArea)
        // Unlike inPoint's first branch, each callback fires only for a non-empty list.
        if (lines.isNotEmpty()) {
            clickedOnPolylines(lines, point)
        }
        if (fill.isNotEmpty()) {
            clickedOnPolygons(fill, point)
        }
        return lines.isNotEmpty() || fill.isNotEmpty()
    }

    private suspend fun getFeaturesInSquare(
        point: LatLng,
        pixelMargin: Int,
    ): Pair<List<PolygonAnnotation>, List<PolylineAnnotation>> {
        val queryFeaturesList = mutableListOf<MapFeatureProperty>()
        queryMapForFeatures(point.toMapboxLatLng(), pixelMargin).forEach {
            // When the custom data property is missing, the empty string fails to decode and the
            // catch keeps the feature with a null type. A feature without an id is skipped in
            // either branch.
            val potentiallyNullMapFeature = try {
                MapFeatureProperty(
                    polylineType = Json.decodeFromString(
                        PolylineType.serializer(),
                        it.properties()?.get(POLYLINE_CUSTOM_DATA)?.asString ?: ""
                    ),
                    id = it.id() ?: return@forEach
                )
            } catch (e: Exception) {
                MapFeatureProperty(
                    polylineType = null,
                    id = it.id() ?: return@forEach
                )
            }
            potentiallyNullMapFeature.let(queryFeaturesList::add)
        }

        return parsePolygonFeatures(queryFeaturesList) to parsePolylineFeatures(queryFeaturesList)
    }

    // Returns the first point feature under the click that can be turned into a POI.
    private suspend fun getMapLayerPoiInExactPoint(
        point: Point,
    ): MapLayerPoi? {
        val queryFeaturesList = mutableListOf<Feature>()
        // Margin 0 gives a one-pixel box, for example (40,60)-(40,60), so only features at the
        // exact pixel are checked for point geometry.
        queryMapForFeatures(point, 0).filter {
            return@filter Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(MapFeatureGeometryType::class.java)
                .fromJson(it.geometry()?.toJson() ?: ""
                )!!.isPoint
        }.forEach {
            queryFeaturesList.add(it)
        }

        // Each candidate is tried in turn. Any exception, including a missing title, is swallowed
        // by runCatching, and the next feature is tried.
        queryFeaturesList.forEach { featurePoi ->
            kotlin.runCatching {
                val attachedPoiFeature = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter(MapFeatureGeometry::class.java)
                    .fromJson(featurePoi.geometry()?.toJson() ?: "")!!
                // GeoJSON writes longitude first, so the first and last coordinate elements are
                // passed in reversed order.
                val latLng = LatLng.create(
                    attachedPoiFeature.coordinates.last(),
                    attachedPoiFeature.coordinates.first()
                )
                // The return inside the inline runCatching lambda leaves the whole function, so
                // the first feature that converts wins.
                return MapLayerPoi(
                    title = (featurePoi.properties()?.get("name")?.toString()?.replace("\"", "")
                        ?: featurePoi.properties()?.get("class")?.toString()?.replace("\"", "")
                            ?.replaceFirstChar { it.uppercaseChar() })!!,
                    latLng = latLng
                )
            }
        }

        return null
    }

    private suspend fun getFeaturesInExactPoint(
        point: Point,
    ): Pair<List<PolygonAnnotation>, List<PolylineAnnotation>> {
        val queryFeaturesList = mutableListOf<MapFeatureProperty>()
        // Uses the wider snap margin of 16 dp, which catches thin lines near the tap.
        queryMapForFeatures(point, dip(context, ANNOTATION_SNAP_MARGIN)).forEach {
            val potentiallyNullMapFeature = try {
                MapFeatureProperty(
                    polylineType = Json.decodeFromString(
                        PolylineType.serializer(),
                        it.properties()?.get(POLYLINE_CUSTOM_DATA)?.asString ?: ""
                    ),
                    id = it.id() ?: return@forEach
                )
            } catch (e: Exception) {
                MapFeatureProperty(
                    polylineType = null,
                    id = it.id() ?: return@forEach
                )
            }
            potentiallyNullMapFeature.let(queryFeaturesList::add)
        }

        AndroidLogs.log(": Click - features in exact point: ${queryFeaturesList.size}")
        return parsePolygonFeatures(queryFeaturesList) to parsePolylineFeatures(queryFeaturesList)
    }

    /**
     * Every property is checked against the fill manager by featureIdentifier, whatever its
     * polyline type. Ids with no match are dropped.
     */
    private fun parsePolygonFeatures(
        featuresInExactPoint: List<MapFeatureProperty>
    ) = featuresInExactPoint.mapNotNull { (_, id) ->
        fillManager.annotations.find { it.featureIdentifier == id }
    }

    private fun parsePolylineFeatures(
        featuresInExactPoint: List<MapFeatureProperty>
    ) = featuresInExactPoint.mapNotNull(::getPolylineById)

    private fun getPolylineById(property: MapFeatureProperty): PolylineAnnotation? {
        // Without a decoded type there is no manager to search, so the feature yields no polyline.
        val type = property.polylineType ?: return null
        return engine.getManagerForPolyline(type).annotations
            .find { it.featureIdentifier == property.id }
    }

    private suspend fun queryMapForFeatures(point: Point, pixelArea: Int): List<Feature> {
        // Converts the geographic point to a screen pixel, so the margin is measured in pixels
        // rather than in distance on the map.
        val exactCoordinate = mapboxMap.pixelForCoordinate(point)
        return queryMapForFeatures(exactCoordinate, pixelArea)
    }

    // Queries rendered features inside a square of the given margin around the screen point.
    private suspend fun queryMapForFeatures(
        point: ScreenCoordinate,
        pixelArea: Int
    ): List<Feature> = suspendCoroutine { continuation ->
        val pixelBox = ScreenBox(
            ScreenCoordinate(
                point.x - pixelArea,
                point.y - pixelArea
            ),
            ScreenCoordinate(
                point.x + pixelArea,
                point.y + pixelArea
            )
        )

        val queryGeometry = RenderedQueryGeometry(pixelBox)
        // Passing no layer ids and no filter queries every rendered layer.
        val queryOptions = RenderedQueryOptions(null, null)
        // A failed query resumes with an empty list, so callers see no features rather than an
        // error.
        val callback = QueryFeaturesCallback { expected ->
            continuation.resume(expected.value?.map { it.feature } ?: emptyList())
        }

        mapboxMap.queryRenderedFeatures(
            queryGeometry,
            queryOptions,
            callback
        )
    }

    /**
     * The two sizes are in dp and are converted to pixels with dip before they are used as
     * margins.
     */
    companion object {
        private const val ANNOTATION_SQUARE_SIDE_SIZE = 3f
        private const val ANNOTATION_SNAP_MARGIN = 16
        private const val POLYLINE_CUSTOM_DATA = "custom_data"
    }
}
