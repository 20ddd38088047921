/*
 * Prints offline-map log messages to standard output with a fixed prefix.
 */
package pl.norririo.galmelia.offlineMaps.logger

object OfflineMapsLogger {

    var enabled: Boolean = false

    fun log(message: String) {
        println("OfflineMaps: $message")
    }
}
