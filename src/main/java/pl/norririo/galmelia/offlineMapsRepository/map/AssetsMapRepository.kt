/*
 * Serves the offline map catalogue from a JSON document supplied by MapJsonProvider, implementing
 * MapRepository. Each public method calls getFullMapInfoModel, which parses that JSON with Moshi,
 * then filters or maps the parsed list into domain objects. Shapes come from ShapeConverter, and
 * colours come from ColorCreator keyed by publisher id. Nothing is cached, so every call reparses
 * the whole document, and lookups by code or publisher throw rather than return null when nothing
 * matches.
 */
package pl.norririo.galmelia.offlineMapsRepository.map

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.latLngAlt.fraction.Fraction
import pl.norririo.galmelia.core.shape.ShapeConverter
import pl.norririo.galmelia.database.offlineMaps.info.MapInfoStructure
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.country.Country
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapArea
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapShape
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapDetail
import pl.norririo.galmelia.offlineMapsDomain.list.OfflineMapListElement
import pl.norririo.galmelia.offlineMapsDomain.map.info.MapSizeMB
import pl.norririo.galmelia.offlineMapsDomain.publisher.Publisher
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMap
import pl.norririo.galmelia.offlineMapsRepository.FullMapInfoStructure
import pl.norririo.galmelia.offlineMapsRepository.color.ColorCreator
import pl.norririo.galmelia.offlineMapsRepository.testResources.jsonProvider.MapJsonProvider

/**
 * The repository keeps no state beyond its three collaborators, so its methods may be called in
 * any order.
 */
class AssetsMapRepository(
    private val mapJsonProvider: MapJsonProvider,
    private val colorCreator: ColorCreator,
    private val shapeConverter: ShapeConverter,
) : MapRepository {
    /**
     * Returns null when no area has this id, since the filtered list is then empty.
     */
    override suspend fun findMapArea(mapId: MapId): MapArea? =
        getMapAreas(listOf(mapId)).firstOrNull()

    override suspend fun getMapListElements(mapIds: List<MapId>): List<OfflineMapListElement> {
        // Results keep the order of the JSON list, not of mapIds, and an id repeated in mapIds
        // still yields one element.
        return getMapListElements().filter { it.mapId in mapIds }
    }

    override suspend fun getPreviewMaps(
        mapIds: List<MapId>,
        ignoreVisited: Boolean
    ): List<OfflineMapListElement> {
        return getMapListElements(mapIds)
    }

    override suspend fun addViewedMap(id: MapId) = Unit

    override suspend fun getMapAreas(mapIds: List<MapId>) =
        getMapAreas().filter { it.id in mapIds }

    override suspend fun findMapName(mapId: MapId): String? =
        getMapAreas().firstOrNull { it.id == mapId }?.name

    override suspend fun getMapListElements(): List<OfflineMapListElement> {
        val mapListModel = getFullMapInfoModel()
        return mapListModel.list.map { element ->
            val publisher =
                mapListModel.publishers.first { it.id == element.publisher_id }

            val shapePoints = shapeConverter.convertToLatLngList(element.shape)
            // The centre below asks for the point at fraction 0.5 between the north-east and
            // south-west corners of these bounds.
            val bounds = MapBounds.create(shapePoints)

            OfflineMapListElement(
                mapId = MapId(element.id, element.code),
                name = element.name,
                coverUrlPart = element.cover,
                countries = emptyList(),
                publisher = Publisher(
                    id = publisher.id,
                    name = publisher.name,
                    logo = publisher.logo!!
                ),
                description = element.description,
                center = LatLng.pointBetween(
                    bounds.northEastLatLngAlt,
                    bounds.southWestLatLngAlt,
                    Fraction(0.5f)
                )
            )
        }
    }

    private fun getCountries(
        countryCodes: Array<String>,
        countries: List<Country>
    ): List<Country> {
        return countries.filter { country -> countryCodes.contains(country.code) }
    }

    override suspend fun findOfflineMap(mapId: MapId): OfflineMap {
        // Matches on code alone, ignoring the id inside mapId, and first throws
        // NoSuchElementException when no entry has that code, so this never returns null.
        val item =
            getFullMapInfoModel().list.first { it.code == mapId.code }
        return OfflineMap(
            mapId = MapId(item.id, item.code),
            version = item.version ?: 0,
            isFree = item.tier == -1,
            hasAttachments = item.routes != 0,
        )
    }

    override suspend fun getOfflineMaps(): List<OfflineMap> {
        // Applies the same field mapping as findOfflineMap to every entry.
        return getFullMapInfoModel().list.map { item ->
            OfflineMap(
                mapId = MapId(item.id, item.code),
                version = item.version ?: 0,
                isFree = item.tier == -1,
                hasAttachments = item.routes != 0,
            )
        }
    }

    override suspend fun findMapDetailInfo(mapId: MapId): OfflineMapDetail {
        val fullMapInfoModel = getFullMapInfoModel()
        // As in findOfflineMap, only the code is compared, and an unknown code throws.
        val found = fullMapInfoModel.list.first { it.code == mapId.code }
        return mapFoundToDetail(fullMapInfoModel, found)
    }

    private fun mapFoundToDetail(
        fullMapInfoModel: FullMapInfoStructure,
        found: MapInfoStructure
    ): OfflineMapDetail {
        // Keeps the order of the catalogue's country list, not the order of the map's own codes.
        val countries = fullMapInfoModel.countries.filter { found.countries.contains(it.code) }
        val shapePoints = shapeConverter.convertToLatLngList(found.shape)
        return OfflineMapDetail(
            name = found.name,
            originalName = found.original_name,
            scaleString = found.scale,
            description = found.description,
            size = MapSizeMB.fromBytes(found.size ?: 0),
            publisher = fullMapInfoModel.publishers.first { it.id == found.publisher_id }.let {
                Publisher(
                    id = it.id,
                    name = it.name,
                    logo = it.logo!!
                )
            },
            countries = countries.map { Country(it.code, it.name, it.flag) },
            mapShape = MapShape(
                shape = shapePoints,
                color = colorCreator.getColorForId(found.publisher_id)
            ),
            routesCount = found.routes,
            coverUrlPart = found.cover,
            fragmentUrlPart = found.fragment,
            legendUrlPart = found.legend,
            centerPosition = LatLng.pointBetween(
                shapePoints.first(),
                shapePoints.last(),
                Fraction(0.5f)
            ),
        )
    }

    /**
     * Turns every entry into an area, so both id-filtering overloads and findMapName depend on
     * this one mapping.
     */
    override suspend fun getMapAreas(): List<MapArea> {
        val json = getFullMapInfoModel()
        return json.list.map { item ->
            val color = colorCreator.getColorForId(item.publisher_id)
            val shape = shapeConverter.convertToLatLngList(item.shape)
            MapArea(
                id = MapId(item.id, item.code),
                name = item.name,
                mapShape = MapShape(shape, color)
            )
        }
    }

    /**
     * Builds a new Moshi instance with the reflection-based Kotlin adapter on each call; the !!
     * throws if the JSON is the literal null, and Moshi throws on malformed input.
     */
    private fun getFullMapInfoModel(): FullMapInfoStructure {
        val json = mapJsonProvider.getMapCountriesPublisherListForPl()
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(FullMapInfoStructure::class.java)
            .fromJson(json)!!
    }
}
