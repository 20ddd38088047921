/*
 * Wraps Ktor's unlimited cache storage, passing every lookup and removal straight through, but
 * refusing to store responses whose encoded path contains offlineMaps/areas. Because this is an
 * object, all clients using it share one cache.
 */
package pl.norririo.galmelia.core.network

import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.cache.storage.CachedResponseData
import io.ktor.http.Url

object CacheStorageFacade : CacheStorage {

    private val unlimited: CacheStorage = CacheStorage.Unlimited()

    override suspend fun find(url: Url, varyKeys: Map<String, String>): CachedResponseData? =
        unlimited.find(url, varyKeys)

    override suspend fun findAll(url: Url): Set<CachedResponseData> = unlimited.findAll(url)

    override suspend fun remove(url: Url, varyKeys: Map<String, String>) = unlimited.remove(url, varyKeys)

    override suspend fun removeAll(url: Url) = unlimited.removeAll(url)

    override suspend fun store(url: Url, data: CachedResponseData) {
        if (url.isAreas().not()) {
            unlimited.store(url, data)
        }
    }

    private fun Url.isAreas(): Boolean {
        // This is a substring match, so any path containing this segment anywhere is excluded, not
        // only an exact areas path.
        return encodedPath.contains("offlineMaps/areas")
    }
}
