/*
 * Turns database models for offline maps into domain objects: map areas, countries, publishers,
 * synchronization entries, details and list elements. Shape text goes through ShapeConverter into
 * a coordinate list and is wrapped in a MapShape, colored through ColorCreator by publisher id.
 * The detail and list element conversions reuse the country and publisher overloads, so their
 * mapping rules hold there too. Nullable text fields become empty strings and a missing version
 * becomes 0. The class holds only its two collaborators, so its methods can be called in any
 * order.
 */
package pl.norririo.galmelia.offlineMapsRepository.map.converter

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.core.shape.ShapeConverter
import pl.norririo.galmelia.database.offlineMaps.country.CountryStructure
import pl.norririo.galmelia.database.offlineMaps.internalModels.MapAreaModel
import pl.norririo.galmelia.database.offlineMaps.internalModels.OfflineMapDetailModel
import pl.norririo.galmelia.database.offlineMaps.internalModels.OfflineMapListElementModel
import pl.norririo.galmelia.database.offlineMaps.internalModels.OfflineMapModel
import pl.norririo.galmelia.database.offlineMaps.publisher.PublisherStructure
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.country.Country
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapArea
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapShape
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapDetail
import pl.norririo.galmelia.offlineMapsDomain.list.OfflineMapListElement
import pl.norririo.galmelia.offlineMapsDomain.map.info.MapSizeMB
import pl.norririo.galmelia.offlineMapsDomain.publisher.Publisher
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMap
import pl.norririo.galmelia.offlineMapsRepository.color.ColorCreator

class RoomMapRepositoryConverter(
    private val shapeConverter: ShapeConverter,
    private val colorCreator: ColorCreator,
) {

    /**
     * Builds a map area whose id pairs the numeric id with the code, and whose shape takes a color
     * keyed by publisher id rather than by map id.
     */
    fun convert(model: MapAreaModel): MapArea {
        val id = MapId(model.id, model.code)
        val color = colorCreator.getColorForId(model.publisher_id)

        val shape = MapShape(
            shapeConverter.convertToLatLngList(model.shape),
            color
        )

        return MapArea(
            id = id,
            name = model.name,
            mapShape = shape
        )

    }

    fun convert(countries: List<CountryStructure>): List<Country> {
        // Keeps the input order and any repeated entries; an empty list gives an empty list.
        return countries.map { Country(it.code, it.name, it.flag) }
    }

    fun convert(structure: PublisherStructure): Publisher {
        // A missing logo becomes an empty string, so Publisher always gets a non-null value.
        return Publisher(structure.id, structure.name, structure.logo ?: "")
    }


    /**
     * The flags come from comparisons: a model with version null, tier -1 and routes 3 gives
     * version 0, true, true; with tier 2 and routes 0 both flags are false.
     */
    fun convert(offlineMapModel: OfflineMapModel):OfflineMap {
        return OfflineMap(
            MapId(offlineMapModel.id, offlineMapModel.code),
            offlineMapModel.version ?: 0,
            offlineMapModel.tier == -1,
            offlineMapModel.routes != 0
        )
    }

    /**
     * The detail's center position is read from the MapShape built here, so it depends on the
     * converted coordinates. Every structure in countryStructures is attached to the detail, and
     * none is filtered out.
     */
    fun convert(
        model: OfflineMapDetailModel,
        countryStructures: List<CountryStructure>,
    ): OfflineMapDetail {

        val shapeCoordinateList = shapeConverter.convertToLatLngList(model.shape)
        val color = colorCreator.getColorForId(model.publisherStructure.id)
        // The stored byte count is handed to MapSizeMB.fromBytes for the size shown in the detail.
        val size = MapSizeMB.Companion.fromBytes(model.size)

        val shape = MapShape(
            shapeCoordinateList,
            color
        )

        val publisher = convert(model.publisherStructure)
        val countries = convert(countryStructures)

        return OfflineMapDetail(
            name = model.name,
            originalName = model.original_name,
            scaleString = model.scale,
            description = model.description,
            centerPosition = shape.center,
            mapShape = shape,
            size = size,
            countries = countries,
            publisher = publisher,
            routesCount = model.routes,
            coverUrlPart = model.cover ?: "",
            fragmentUrlPart = model.fragment,
            legendUrlPart = model.legend,
        )


    }

    fun convertListElements(
        elements: List<OfflineMapListElementModel>,
        countryStructures: List<CountryStructure>,
    ): List<OfflineMapListElement> {
        // Countries are converted once, before the loop, so each element filters the same prepared
        // list.
        val allCountryList = convert(countryStructures)

        return elements.map { element ->
            element.toOfflineMapListElement(allCountryList)
        }

    }

    private fun OfflineMapListElementModel.toOfflineMapListElement(allCountryList: List<Country>): OfflineMapListElement {
        val id = MapId(this.id, this.code)

        val cover = this.cover ?: ""
        val publisher = convert(this.publisher)

        // The color here is fixed instead of taken from ColorCreator, because this shape is used
        // only to compute the element's center.
        val shape = MapShape(
            shapeConverter.convertToLatLngList(
                this.shape
            ), IntegerColor(0)
        )

        // The result follows the order of allCountryList, not the element's own list. Codes
        // missing from countryStructures are dropped, so codes [PL, XX] with only PL known give
        // one country.
        val countries = allCountryList.filter { it.code in this.countries}

        return OfflineMapListElement(
            mapId = id,
            name = this.name,
            coverUrlPart = cover,
            countries = countries,
            publisher = publisher,
            description = this.description,
            center = LatLngAlt.create(shape.center.latitude, shape.center.longitude)
        )
    }

    /**
     * Maps each model one by one with the single-model conversion and keeps the input order.
     */
    fun convertOfflineMaps(offlineMapModels:List<OfflineMapModel>): List<OfflineMap> {
        return offlineMapModels.map { convert(it) }
    }


}
