/*
 * Prints messages prefixed with STAMPS only while enabled is set.
 */
package pl.norririo.galmelia.stamps

internal object StampsLogger {

    var enabled = false

    fun log(message: String) {
        if (enabled)
            println("STAMPS: $message")
    }
}
