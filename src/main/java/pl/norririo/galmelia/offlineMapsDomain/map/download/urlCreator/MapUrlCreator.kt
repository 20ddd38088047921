/*
 * Contract for producing, possibly suspending, a download URL string for a map id.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.urlCreator

import pl.norririo.galmelia.mapDomain.MapId

interface MapUrlCreator {
    suspend fun createMapUrl(id: MapId): String
}
