/*
 * Groups three lists of countries, publishers and map info entries into one returned value; as a
 * data class it derives equality, hashing and copy from them.
 */
package pl.norririo.galmelia.repository

import pl.norririo.galmelia.database.offlineMaps.country.CountryStructure
import pl.norririo.galmelia.database.offlineMaps.info.MapInfoStructure
import pl.norririo.galmelia.database.offlineMaps.publisher.PublisherStructure

data class FullMapInfoStructure(
    val countries: List<CountryStructure>,
    val publishers: List<PublisherStructure>,
    val list: List<MapInfoStructure>
)
