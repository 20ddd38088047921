/*
 * Random name suffixes and random letter or alphanumeric strings for test data.
 */
package pl.norririo.library.kotlinTestUtils.random

import kotlin.random.Random
import kotlin.random.nextInt

fun String.randomizeName(intRange: IntRange = 0..1000) = this + Random.nextInt(intRange)
/**
 * Also returns the appended number so tests can check it.
 */
fun String.randomizeNameWithValue(intRange: IntRange = 0..1000): Pair<String, Int> {
  val randomizePart = Random.nextInt(intRange)
  return "$this$randomizePart" to randomizePart
}
fun Random.randomText(lengthRange: IntRange): String = randomString(lengthRange, charPool = ('a'..'z') + ('A'..'Z'))
fun Random.randomTextWithNumbers(lengthRange: IntRange): String = randomString(lengthRange, charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9'))

/**
 * Draws a length from lengthRange inclusive, then that many uniform picks from charPool; a length
 * of 0 gives an empty string.
 */
private fun Random.randomString(
  lengthRange: IntRange,
  charPool: List<Char>
): String = (1..nextInt(lengthRange)).map { nextInt(0, charPool.size) }
  .map(charPool::get)
  .joinToString("")
