package pl.norririo.galmelia.vectorTiles.map

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.geojson.gson.GeometryGeoJson
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.turf.TurfJoins
import org.json.JSONObject
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionType

// Ids of the map's GeoJSON source and layers of one region: a prefix and the region's key.
private const val SOURCE_PREFIX = "vector_tiles_source_"
private const val FILL_PREFIX = "vector_tiles_fill_"

fun RegionId.convertToGeojsonSourceId() = SOURCE_PREFIX + regionKey
fun RegionId.convertToGeojsonFillId() = FILL_PREFIX + regionKey
fun RegionId.convertToGeojsonLineId() = "vector_tiles_line_$regionKey"
fun RegionId.convertToGeojsonExtrusionId() = "vector_tiles_extrusion_$regionKey"

/** The region a fill layer was made for, read back from its id. */
fun convertToRegionId(fillLayer: FillLayer): RegionId {
    val (rawValue, typeId) = fillLayer.layerId.removePrefix(FILL_PREFIX).split("_")
    return RegionId(rawValue.toInt(), requireNotNull(RegionType.fromId(typeId.toInt())))
}

/** The two corners, for camera updates that show points. */
fun MapBounds.toList(): List<LatLng> = listOf(southWest, northEast)

/**
 * Calls [onClick] when [latLng] lies inside the GeoJSON (a geometry, feature or feature
 * collection) of the source that the fill layer [layerId] draws.
 */
fun MapboxMap.addOnGeojsonClick(latLng: LatLng, layerId: String, onClick: () -> Unit) {
    getStyle { style ->
        val geojson = (style.getSource(SOURCE_PREFIX + layerId.removePrefix(FILL_PREFIX)) as? GeoJsonSource)?.data
            ?: return@getStyle
        val point = Point.fromLngLat(latLng.longitude, latLng.latitude)
        if (geometries(geojson).any { it.contains(point) }) onClick()
    }
}

private fun geometries(geojson: String): List<Geometry?> = when (JSONObject(geojson).optString("type")) {
    "FeatureCollection" -> FeatureCollection.fromJson(geojson).features().orEmpty().map { it.geometry() }
    "Feature" -> listOf(Feature.fromJson(geojson).geometry())
    else -> listOf(GeometryGeoJson.fromJson(geojson))
}

private fun Geometry?.contains(point: Point) = when (this) {
    is Polygon -> TurfJoins.inside(point, this)
    is MultiPolygon -> TurfJoins.inside(point, this)
    else -> false
}
