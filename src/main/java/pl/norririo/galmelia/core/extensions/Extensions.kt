package pl.norririo.galmelia.core.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.map as mapLiveData
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.InputStream
import kotlin.math.pow

/** The sum of the character codes, e.g. "ab" gives 97 + 98 = 195. */
fun String.calculateAsciiSum(): Int = sumOf { it.code }

/** True when at least one element of [other] is in this collection. */
fun <T> Collection<T>.containsAny(other: Collection<T>): Boolean = other.any { it in this }

/** Rounds to [decimals] places, e.g. 1.236 to 2 places gives 1.24. */
fun Double.round(decimals: Int): Double {
    val multiplier = 10.0.pow(decimals)
    return Math.round(this * multiplier) / multiplier
}

@JvmName("roundValue")
fun round(value: Double, decimals: Int): Double = value.round(decimals)

fun InputStream.toBufferedSource(): BufferedSource = source().buffer()

/** A LiveData of [transform] applied to each value of this one. */
fun <T, R> LiveData<T>.map(transform: (T) -> R): LiveData<R> = mapLiveData(transform)
