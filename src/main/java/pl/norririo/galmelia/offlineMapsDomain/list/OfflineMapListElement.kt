/*
 * Holds one offline map catalogue entry for display, keeping only a path fragment for the cover
 * image.
 */
package pl.norririo.galmelia.offlineMapsDomain.list

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.country.Country
import pl.norririo.galmelia.offlineMapsDomain.publisher.Publisher

data class OfflineMapListElement(
	val mapId: MapId,
	val name: String,
	private val coverUrlPart: String,
	val countries: List<Country>,
	val publisher: Publisher,
	val description: String,
	val center: LatLng
){
	/**
	 * Computed on every read by appending the fragment to a fixed base address.
	 */
	val coverUrl: String
		get() = "https://www.offline-maps.example/$coverUrlPart"
}
