/*
 * Base for per-item marker icons: subclasses draw the bitmap in createIcon, and getIcon reuses a
 * bitmap cached under the item's iconCacheKey when caching is enabled.
 */
package pl.norririo.androidMapEngine.clustering

import android.graphics.Bitmap
import android.util.LruCache
import pl.norririo.mapEngine.clustering.ClusterItem

abstract class ItemIconProvider<Item: ClusterItem>(
    cacheSize: Int = 1024 * 1024,
    protected val enableCache: Boolean = true,
) {
    /**
     * Created lazily, so a provider that never caches never allocates it; cacheSize counts entries
     * because sizeOf is not overridden.
     */
    private val cache by lazy { LruCache<String, Bitmap>(cacheSize) }

    /**
     * Items with a null iconCacheKey, and every item when enableCache is false, get a newly
     * created icon on each call and never touch the cache.
     */
    suspend fun getIcon(clusterItem: Item): Bitmap {
        return when (val iconCacheKey = clusterItem.iconCacheKey) {
            null -> createIcon(clusterItem)
            else -> {
                when {
                    enableCache -> getCachedIcon(iconCacheKey, clusterItem)
                    else -> createIcon(clusterItem)
                }
            }
        }
    }

    private suspend fun getCachedIcon(key: String, clusterItem: Item): Bitmap {
        val icon = cache[key]
        return when (icon) {
            null -> createAndPutToCache(clusterItem, key)
            else -> icon
        }
    }

    private suspend fun createAndPutToCache(clusterItem: Item, key: String): Bitmap {
        val newIcon = createIcon(clusterItem)
        cache.put(key, newIcon)

        return newIcon
    }

    protected abstract suspend fun createIcon(clusterItem: Item): Bitmap
}
