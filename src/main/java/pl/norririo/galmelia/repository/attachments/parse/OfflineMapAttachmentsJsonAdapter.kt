/*
 * Converts an offline map attachments JSON object into domain objects: route layers holding routes
 * with decoded track points, and POI categories holding the POIs that belong to them. fromJson
 * sends the "layers" key to parseTripCategories and the "poi" key to parsePoiCategories. Nested
 * values go through the ReadType.Custom hooks to readRoutesWithPoints, readTrack and parseName.
 * The constructor values are shared by every parse: language picks which name translation is kept,
 * baseUrl is prefixed to icon paths, and shapeConverter decodes encoded track strings. Writing is
 * not supported, because toJson throws.
 */
package pl.norririo.galmelia.repository.attachments.parse

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.util.Date
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Duration.Companion.seconds
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.kilometers
import pl.norririo.galmelia.core.account.GalmeliaUser
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.core.jsonReader.ReadType
import pl.norririo.galmelia.core.jsonReader.createOptionalReadObjectMap
import pl.norririo.galmelia.core.jsonReader.createReadObjectMap
import pl.norririo.galmelia.core.shape.ShapeConverter
import pl.norririo.galmelia.domain.attachments.OfflineMapAttachments
import pl.norririo.galmelia.domain.attachments.poi.MapPoi
import pl.norririo.galmelia.domain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.domain.attachments.poi.MapPoiLayer
import pl.norririo.galmelia.domain.attachments.poi.MapPoiWithLayer
import pl.norririo.galmelia.domain.attachments.route.MapRouteCategory
import pl.norririo.galmelia.domain.attachments.route.MapRouteLayer
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.MapRouteId
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.point.RoutePoint
import pl.norririo.galmelia.tripsCommon.point.SimpleRoutePoint
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints

/**
 * Each name object must hold a key exactly equal to language, or parseName yields an empty string
 * for that name.
 */
class OfflineMapAttachmentsJsonAdapter(val language: String,val baseUrl: String,val shapeConverter: ShapeConverter) {

    /**
     * Moshi calls this for OfflineMapAttachments and passes a reader positioned at the start of
     * one object.
     */
    @FromJson
    fun fromJson(jsonReader: JsonReader) : OfflineMapAttachments {
        // Both lists start as null. If "layers" or "poi" is missing from the input, the !! checks
        // at the return throw a NullPointerException.
        var categories : List<MapRouteCategory>? = null
        var poiCategories : List<MapPoiCategory>? = null
        jsonReader.beginObject()
        while(jsonReader.hasNext()){
            // Keys may come in any order. Unknown keys are skipped as whole values, so the reader
            // stays at the next name.
            when(jsonReader.nextName()){
                "layers" -> categories = parseTripCategories(jsonReader)
                "poi" -> poiCategories = parsePoiCategories(jsonReader)
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        return OfflineMapAttachments(categories!!,poiCategories!!)
    }

    private fun parsePoiCategories(jsonReader: JsonReader):List<MapPoiCategory>{
        // These default to empty. A missing "categories" key gives an empty result, and a missing
        // "items" key gives categories with no items.
        var categories = emptyList<MapPoiLayer>()
        var pois = emptyList<MapPoi>()

        jsonReader.beginObject()
        while(jsonReader.hasNext()){
            when(jsonReader.nextName()){
                "categories" -> categories = parsePoiLayers(jsonReader)
                "items" -> pois = parsePoiItems(jsonReader)
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // Each layer gets the POIs whose categoryId equals its id, and every category is marked
        // visible. For example, layers 1 and 2 with POIs in categories 1, 1 and 3 give layer 1 two
        // items and layer 2 none. The POI in category 3 is dropped.
        return categories.map {
            MapPoiCategory(layer = it, item = pois
                .filter {poi -> it.id == poi.categoryId }
                .map { poi -> MapPoiWithLayer(poi,it) },
                isVisible = true)
        }
    }

    private fun parsePoiItems(jsonReader: JsonReader) : List<MapPoi>{
        val pois = arrayListOf<MapPoi>()
        jsonReader.beginArray()
        while(jsonReader.hasNext()){
            // When the optional helper returns null for an entry, no MapPoi is built and the loop
            // moves on to the next array element.
            jsonReader.createOptionalReadObjectMap(
                "id" to ReadType.Long,
                "category_id" to ReadType.Long,
                "name" to ReadType.String,
                "latitude" to ReadType.Double,
                "longitude" to ReadType.Double,
                "thumb_url" to ReadType.NullableString,
                "description" to ReadType.NullableString,
                "address" to ReadType.NullableString,
                "www" to ReadType.NullableString,
                "email" to ReadType.NullableString,
                "phone" to ReadType.NullableString
            )?.let {
                // thumb_url is used as given, with no baseUrl prefix. A null or missing value
                // becomes Photo.Url of an empty string.
                MapPoi(
                    id = it.getLong("id"),
                    categoryId = it.getLong("category_id"),
                    name = it.getString("name"),
                    latLngAlt = it.getLatLng("latitude","longitude"),
                    description = it.getNullableString("description"),
                    address = it.getNullableString("address"),
                    www = it.getNullableString("www"),
                    email = it.getNullableString("email"),
                    phone = it.getNullableString("phone"),
                    thumbPhoto = Photo.Url(it.getNullableString("thumb_url").orEmpty())
                )
            }?.let { pois.add(it) }

        }
        jsonReader.endArray()
        return pois
    }

    private fun parsePoiLayers(jsonReader: JsonReader):List<MapPoiLayer>{
        val poiCategories = arrayListOf<MapPoiLayer>()
        jsonReader.beginArray()
        while(jsonReader.hasNext()){
            // A non-optional read is used here, so every layer entry yields a MapPoiLayer. Its
            // name is picked by language through parseName.
            val poiCategoryMap = jsonReader.createReadObjectMap(
                "id" to ReadType.Long,
                "name" to ReadType.Custom(this::parseName),
                "icon" to ReadType.String
            )
            poiCategories.add(
                MapPoiLayer(
                    id = poiCategoryMap.getLong("id"),
                    name = poiCategoryMap.getString("name"),
                    thumb = Photo.Url(baseUrl + poiCategoryMap.getString("icon"))
                )
            )
        }
        jsonReader.endArray()
        return poiCategories
    }

    private fun parseTripCategories(jsonReader: JsonReader) : List<MapRouteCategory> {
        val categories = arrayListOf<MapRouteCategory>()
        jsonReader.beginArray()
        while(jsonReader.hasNext()){
            // The routes of each layer are parsed in place by readRoutesWithPoints while this map
            // is being built.
            val tripCategoryMap = jsonReader.createReadObjectMap(
                "name" to ReadType.Custom(this::parseName),
                "color" to ReadType.String,
                "icon" to ReadType.String,
                "visible" to ReadType.Boolean,
                "routes" to ReadType.Custom(this::readRoutesWithPoints),
            )
            val mapRouteLayer = MapRouteLayer(
                tripCategoryMap.getString("name"),
                IntegerColor.fromHexString(tripCategoryMap.getString("color")),
                Photo.Url(baseUrl + tripCategoryMap.getString("icon"))
            )
            // The custom value is cast back to the list type that readRoutesWithPoints returns.
            // The visible flag comes straight from the JSON.
            categories.add(
                MapRouteCategory(mapRouteLayer, tripCategoryMap.getCustom("routes") as List<RouteWithPoints>,tripCategoryMap.getBoolean("visible"))
            )
        }
        jsonReader.endArray()
        return categories
    }

    /**
     * Builds one RouteWithPoints per array element. Each wraps an anonymous Route filled from the
     * parsed fields, plus the decoded track points.
     */
    fun readRoutesWithPoints(reader: JsonReader):List<RouteWithPoints>{
        val routes = arrayListOf<RouteWithPoints>()
        reader.beginArray()
        while (reader.hasNext()){
            val offlineRouteMap = reader.createReadObjectMap(
                "id" to ReadType.Long,
                "activity_id" to ReadType.Int,
                "name" to ReadType.String,
                "latitude" to ReadType.Double,
                "longitude" to ReadType.Double,
                "elevation_up" to ReadType.Double,
                "elevation_down" to ReadType.Double,
                "thumb_url" to ReadType.NullableString,
                "description" to ReadType.String,
                "distance" to ReadType.Double,
                "duration" to ReadType.Long,
                "track" to ReadType.Custom(this::readTrack)
            )

            // readTrack returns an empty list when "track" is JSON null.
            val gpxPoints = offlineRouteMap.getCustom("track") as List<RoutePoint>
            // distance is read as kilometers and duration as a count of seconds.
            val distance = offlineRouteMap.getDouble("distance").kilometers
            val duration = offlineRouteMap.getLong("duration").seconds

            routes.add(
                RouteWithPoints(
                    route = object : Route {
                        // The Long id is narrowed with toInt before it is wrapped in MapRouteId.
                        override val routeType: RouteType = RouteType.MapAttachment(MapRouteId(offlineRouteMap.getLong("id").toInt()))
                        override val isRecommended = false
                        override val isPublic = true
                        override val slug = ""
                        // The vals declared without initializers are assigned in the init block
                        // below. It runs after the property initializers above it.
                        override val activityType: ActivityType
                        override val owner: GalmeliaUser? = null
                        override val description = offlineRouteMap.getString("description")
                        override val position: LatLngAlt
                        override val name: String
                        override val elevationUp: Double
                        override val elevationDown: Double
                        override val elevationDelta: Double
                        override val score: Double
                        override val thumbPhoto: RouteThumb
                        override val distance: Distance
                        override val avgSpeed: Double
                        override val duration: Duration
                        override val addDate: Date? = null
                        override val modificationDate: Date? = null

                        init {
                            activityType = ActivityType.findById(offlineRouteMap.getInt("activity_id"))
                            position = BaseLatLngAlt(offlineRouteMap.getDouble("latitude"),offlineRouteMap.getDouble("longitude"))
                            name = offlineRouteMap.getString("name")
                            elevationUp = offlineRouteMap.getDouble("elevation_up")
                            elevationDown = offlineRouteMap.getDouble("elevation_down")
                            score = 0.0
                            this.distance = distance
                            // Average speed in km/h: kilometers divided by seconds, times 3600.
                            // For example, 12 km over 3600 s gives 12.0. This is Double
                            // arithmetic, so a zero duration gives Infinity, or NaN when the
                            // distance is also zero, rather than an exception.
                            avgSpeed = distance.inKilometers / duration.toDouble(DurationUnit.SECONDS) * 3600
                            this.duration = duration
                            // This is the spread between the highest and lowest track altitude. It
                            // is computed from the points, not from elevation_up or
                            // elevation_down.
                            elevationDelta = gpxPoints.getElevationDelta()
                            // A missing thumbnail becomes a URL thumb with an empty string.
                            thumbPhoto = RouteThumb.Url(offlineRouteMap.getNullableString("thumb_url").orEmpty())
                        }

                    },
                    gpxPoints = gpxPoints
                )
            )
        }
        reader.endArray()
        return routes
    }

    /**
     * For altitudes 120, 95 and 140 the result is 140 - 95 = 45. An empty list gives 0.0 - 0.0 =
     * 0.0.
     */
    internal fun List<RoutePoint>.getElevationDelta() : Double{
        return abs((maxByOrNull { it.position.altitude }?.position?.altitude ?: 0.0) - (minByOrNull { it.position.altitude }?.position?.altitude ?: 0.0) )
    }

    internal fun readTrack(jsonReader: JsonReader) : List<RoutePoint> {
        // A JSON null track is consumed with skipValue so the reader advances, and it yields no
        // points.
        return if(jsonReader.peek() == JsonReader.Token.NULL){
            jsonReader.skipValue()
            emptyList()
        }else {
            val fields = jsonReader.createReadObjectMap(
                "points" to ReadType.String,
                "elevation" to ReadType.NullableString
            )
            val points = fields.getString("points")
            val elevations = fields.getNullableString("elevation")?.split(' ')?.map { it.toDouble() }
            // Every decoded position becomes a SimpleRoutePoint with a zero time offset and null
            // as its third argument.
            shapeConverter.convertToLatLngList(points,elevations).map {SimpleRoutePoint(it, 0.seconds, null)
            }
        }
    }

    // Picks the name translation matching the configured language
    fun parseName(jsonReader: JsonReader) : String {
        // Returns an empty string when no key equals language. If the language key appears more
        // than once, the last value wins.
        var name = ""
        jsonReader.beginObject()
        // Translations for other languages are skipped, so the reader ends on the closing brace
        // that endObject expects.
        while(jsonReader.hasNext()) when(jsonReader.nextName()) {
            language -> name = jsonReader.nextString()
            else -> jsonReader.skipValue()
        }
        jsonReader.endObject()
        return name
    }
    @ToJson
    fun toJson(jsonWriter: JsonWriter, categories: OfflineMapAttachments){
        // Any attempt to serialize OfflineMapAttachments with this adapter fails here, so it can
        // only be used for reading.
        throw IllegalStateException()
    }
}
