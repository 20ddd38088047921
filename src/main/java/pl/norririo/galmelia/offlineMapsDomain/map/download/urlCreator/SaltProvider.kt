/*
 * Supplies, possibly suspending, the MapSalt that HashedMapUrlCreator appends before hashing.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.urlCreator

import pl.norririo.galmelia.offlineMapsDomain.map.download.mapSalt.MapSalt

interface SaltProvider {
    suspend fun getSalt(): MapSalt
}
