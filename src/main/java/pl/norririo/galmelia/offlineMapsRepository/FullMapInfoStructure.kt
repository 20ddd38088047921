/*
 * Bundles country, publisher and map-info lists into one immutable value so they can be passed
 * around together.
 */
package pl.norririo.galmelia.offlineMapsRepository

import pl.norririo.galmelia.database.offlineMaps.country.CountryStructure
import pl.norririo.galmelia.database.offlineMaps.info.MapInfoStructure
import pl.norririo.galmelia.database.offlineMaps.publisher.PublisherStructure

data class FullMapInfoStructure(
    val countries: List<CountryStructure>,
    val publishers: List<PublisherStructure>,
    val list: List<MapInfoStructure>
)
