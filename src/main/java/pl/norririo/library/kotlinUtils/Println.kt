package pl.norririo.library.kotlinUtils

/**
 * Prints the value on its own line (debug output).
 */
fun Any?.println() = kotlin.io.println(this)

fun println(message: String) = kotlin.io.println(message)
