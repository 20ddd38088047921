/*
 * Builds a map download URL by appending the salt to the map's lower-cased code and hashing the
 * result. The hash becomes a path segment, followed by the code and the bundle suffix. For
 * example, code abc hashing to h gives resourcesPath/h/abc.bundle.zip.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.urlCreator

import pl.norririo.galmelia.core.hasher.StringHasher
import pl.norririo.galmelia.mapDomain.MapId

class HashedMapUrlCreator(
    private val saltProvider: SaltProvider,
    private val stringHasher: StringHasher
) : MapUrlCreator {

    private val resourcesPath = "https://www.offline-maps.example/resources"
    private val extensionPath = ".bundle.zip"

    override suspend fun createMapUrl(id: MapId): String {
        val mapIdWithSalt = id.lowerCasedCode + saltProvider.getSalt()
        val hashMapId = stringHasher.hashString(mapIdWithSalt)
        return "$resourcesPath/$hashMapId/${id.lowerCasedCode}$extensionPath"
    }
}
