/*
 * Smooths incoming bearings by caching one value and replacing it only when a new bearing differs
 * by more than 5.
 */
package pl.norririo.galmelia.map.base

import kotlin.math.abs

class CachedBearing {
    private var cachedBearing: Double? = null
    private val difference = 5

    fun getBearing(newBearing: Double): Double? {
        return if(cachedBearing == null)
            newBearing.also { cachedBearing = it }
        else if(abs(newBearing - cachedBearing!!) > difference)
            newBearing.also { cachedBearing = it }
        else
            cachedBearing
    }
}
