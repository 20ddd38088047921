/*
 * Produces marker bitmaps for the clustered stamps map. Cluster icons come from a provider built
 * with the given style. A single stamp gets one of two vector drawables, picked by whether it is
 * accomplished. Single-stamp bitmaps are drawn on the IO dispatcher and kept in a per-instance map
 * for reuse. Failures other than cancellation give a null icon.
 */
package pl.norririo.galmelia.stamps.map

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.androidMapEngine.clustering.ClusterIconProvider
import pl.norririo.androidMapEngine.clustering.ClusterIconStyle
import pl.norririo.mapEngine.clustering.Cluster
import pl.norririo.mapEngine.clustering.icon.IconGenerator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.getBitmapFromVectorDrawable

class StampClusterIconGenerator(
    private val context: Context,
    iconStyle: ClusterIconStyle,
) : IconGenerator<StampMapItem, Bitmap>() {
    private val clusterIconProvider = ClusterIconProvider(context, iconStyle)
    /**
     * Keyed by stamp id and accomplished state, so each stamp's bitmap is built once per state per
     * generator instance.
     */
    private val markerCache = mutableMapOf<String, Bitmap>()

    override suspend fun getClusterIcon(cluster: Cluster<StampMapItem>): Bitmap {
        return clusterIconProvider.getIcon(cluster)
    }

    override suspend fun getClusterItemIcon(clusterItem: StampMapItem): Bitmap? {
        return try {
            withContext(Dispatchers.IO) {
                // The key joins the id string with the accomplished flag. For example, id "a1" not
                // yet accomplished gives "a1_false", so a state change builds a new bitmap. This
                // differs from the item's own iconCacheKey, which is the id alone.
                val iconCacheKey = "${clusterItem.stamp.id.asString()}_${clusterItem.stamp.isAccomplished}"
                if (markerCache.containsKey(iconCacheKey)) {
                    markerCache[iconCacheKey]!!
                } else {
                    val bitmap = if (clusterItem.stamp.isAccomplished) {
                        context.getBitmapFromVectorDrawable(
                            drawableId = R.drawable.stamp_marker_completed
                        )
                    } else {
                        context.getBitmapFromVectorDrawable(
                            drawableId = R.drawable.stamp_marker_default
                        )
                    }
                    markerCache[iconCacheKey] = bitmap
                    bitmap
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            null
        }
    }
}
