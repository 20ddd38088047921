/*
 * Prints prefixed navigation-view log lines to standard output, but only while enabled is true.
 */
package pl.norririo.library.navigation.logs

object NavigationViewLogger {

    var enabled = false

    fun sendLog(log: String) {
        if (enabled) {
            println("NAVIGATION_VIEW: $log")
        }
    }

}
