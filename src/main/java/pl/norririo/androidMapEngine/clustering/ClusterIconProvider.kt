/*
 * Draws round cluster marker bitmaps labelled with a rounded item count, and caches them per count
 * bucket. getIcon turns a cluster's item count into a bucket and then into a label. Only when that
 * bucket is not in the cache does it draw a new bitmap, using the three paints built at
 * construction. Subclasses can change the bucket thresholds and how an icon is drawn.
 */
package pl.norririo.androidMapEngine.clustering

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.LruCache
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.dipF
import pl.norririo.library.viewUtilsLibrary.sp
import pl.norririo.mapEngine.clustering.Cluster

open class ClusterIconProvider(
    val context: Context,
    val iconStyle: ClusterIconStyle,
    val cacheSize: Int = 1024 * 1024,
) {
    /**
     * LruCache's default sizeOf counts each entry as 1, so cacheSize limits how many bitmaps are
     * kept, not how many bytes; keys are bucket values, so each bucket is drawn at most once while
     * it stays cached.
     */
    private val cache = LruCache<Int, Bitmap>(cacheSize)
    /**
     * Must be ascending and non-empty: the first value is the threshold up to which counts are
     * their own bucket, and the bucket search compares neighbouring values in order.
     */
    protected open val iconBuckets: IntArray = intArrayOf(10, 20, 50, 75, 100, 150, 200, 250, 300, 350, 400, 450, 500, 1000, 5000, 10000, 20000)

    /**
     * The integer size sets the bitmap dimensions, while the float values position the circle and
     * the text.
     */
    private val size = context.dip(iconStyle.dpSize)
    private val sizeF = context.dipF(iconStyle.dpSize)
    private val halfSize = sizeF / 2F

    private val textPaint = textPaint()
    private val circlePaint = circlePaint()
    private val strokePaint = strokePaint()

    fun getIcon(cluster: Cluster<*>): Bitmap {
        val bucket = cluster.getClusterIconBucket()
        val bucketName = bucket.getBucketName()

        val bucketIconFromCache = cache[bucket]

        return if (bucketIconFromCache == null) {
            val newIcon = createNewIconFor(bucketName)
            saveInCache(bucket, newIcon)

            newIcon
        } else {
            bucketIconFromCache
        }

    }

    private fun saveInCache(bucketSize: Int, icon: Bitmap) {
        cache.put(bucketSize, icon)
    }

    /**
     * The same circle is filled and then outlined, so the stroke sits on the fill's edge; the text
     * is centred horizontally by its measured width, and its baseline is placed half the
     * glyph-bounds height below the centre so the glyphs sit roughly in the middle.
     */
    protected open fun createNewIconFor(bucketText: String): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val textWidth = textPaint.measureText(bucketText)
        val textHeight = bucketText.measureTextHeight()

        canvas.drawCircle(halfSize, halfSize, halfSize, circlePaint)
        canvas.drawCircle(halfSize, halfSize, halfSize, strokePaint)
        canvas.drawText(bucketText, halfSize - (textWidth / 2F), halfSize + (textHeight / 2F), textPaint)

        return bitmap
    }

    /**
     * Uses the text paint's tight glyph bounds, so the height depends on the characters actually
     * drawn.
     */
    private fun String.measureTextHeight(): Int {
        val bounds = Rect()
        textPaint.getTextBounds(this, 0, length, bounds)

        return bounds.height()
    }

    private fun strokePaint(): Paint {
        val paint = Paint()
        paint.color = iconStyle.strokeColor
        paint.style = Paint.Style.STROKE
        paint.textSize = context.sp(20)
        paint.isAntiAlias = true

        return paint
    }

    private fun circlePaint(): Paint {
        val paint = Paint()
        paint.color = iconStyle.backgroundColor
        paint.style = Paint.Style.FILL
        paint.textSize = context.sp(20)
        paint.isAntiAlias = true

        return paint
    }

    private fun textPaint(): Paint {
        val paint = Paint()
        paint.color = Color.BLACK
        paint.strokeWidth = 2F
        paint.textSize = context.sp(15)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true // to smooth text

        return paint
    }

    /**
     * Counts up to the first threshold are returned unchanged; larger counts round down to the
     * last threshold below the next one, e.g. for 60 items, 60 is not below 20 or 50 but is below
     * 75, so the bucket is 50; 15 gives 10, and 20000 or more gives 20000.
     */
    private fun Cluster<*>.getClusterIconBucket(): Int {
        val clusterItemsSize = items.size

        when {
            clusterItemsSize <= iconBuckets[0] -> {
                return clusterItemsSize
            }

            else -> {
                for (i in 0 until iconBuckets.size - 1) {
                    if (clusterItemsSize < iconBuckets[i + 1]) {
                        return iconBuckets[i]
                    }
                }

                return iconBuckets[iconBuckets.size - 1]
            }
        }
    }

    /**
     * With the default thresholds, buckets 0 to 9 all get the label "<10" but keep separate cache
     * keys, e.g. 3 and 7 both show "<10"; exactly 10 is labelled "10".
     */
    private fun Int.getBucketName(): String {
        val mostLeftBucket = iconBuckets.first()
        return when {
            this < mostLeftBucket -> "<$mostLeftBucket"
            else -> "$this"
        }
    }
}
