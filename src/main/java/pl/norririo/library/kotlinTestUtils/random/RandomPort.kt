/*
 * Random port numbers for tests; one variant binds each candidate to check that it is free.
 */
package pl.norririo.library.kotlinTestUtils.random

import java.io.IOException
import java.net.ServerSocket
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * The upper bound is exclusive here, unlike the range overload.
 */
fun Random.randomPort(from: Int = 1, to: Int = 65535) = nextInt(from, to)

fun Random.randomPort(intRange: IntRange = 1..65535) = nextInt(intRange)

fun Random.randomSafePort(intRange: IntRange = 49152..65535): Int {
  // Picks may repeat, so a free port can be missed.
  repeat(intRange.count()) {
    val port = nextInt(intRange)
    try {
      ServerSocket(port).close()
      return port
    } catch (ex: IOException) {
      // port is taken, try another one
    }
  }
  throw IOException("no free port found in range $intRange")
}
