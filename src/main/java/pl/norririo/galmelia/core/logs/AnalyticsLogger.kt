/*
 * Declares sending a named analytics event with string key-value parameters.
 */
package pl.norririo.galmelia.core.logs

interface AnalyticsLogger {

    fun sendLog(name: String, params: Map<String, String>)
}
