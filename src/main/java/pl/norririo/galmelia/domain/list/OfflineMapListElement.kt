/*
 * Holds one offline map's entry for the map list: identity, name, countries, publisher,
 * description, center point and cover image.
 */
package pl.norririo.galmelia.domain.list

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.galmelia.domain.country.Country
import pl.norririo.galmelia.domain.publisher.Publisher
import pl.norririo.galmelia.mapDomain.MapId

data class OfflineMapListElement(
    val mapId: MapId,
    val name: String,
    private val coverUrlPart: String,
    val countries: List<Country>,
    val publisher: Publisher,
    val description: String,
    val center: LatLng
) {
    /**
     * Built anew on each read by joining the private path part to a fixed base address, with no
     * encoding applied.
     */
    val coverUrl
        get() = "https://www.trail-portal.example/$coverUrlPart"
}
