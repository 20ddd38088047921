package pl.norririo.galmelia.osmSearch

import pl.norririo.library.poiFinder.result.LocationResult

/** Searches places (OpenStreetMap POIs) by text. */
interface OsmRepository {
    suspend fun query(text: String): List<LocationResult>
}
