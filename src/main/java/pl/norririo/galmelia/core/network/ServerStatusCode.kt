/*
 * Tags matched against ServerStatus.status to decide success or error.
 */
package pl.norririo.galmelia.core.network

enum class ServerStatusCode(val tag: String) {
    OK("OK"),
    ERROR("ERROR")
}
