/*
 * Describes the sending app, platform, OS version and device, and formats them as one header
 * value. For example, forAndroid with app "Maps" at "1.2", OS version "14" and device "phone"
 * gives "Maps/1.2 (Android 14; phone)".
 */
package pl.norririo.library.httpClient.clientInfo

import io.ktor.http.HttpHeaders

data class RequestApp(val name: String, val version: String)

data class RequestDevice(val name: String)

/**
 * Who sends the requests; sent in the Client-Info header as "app/version (platform osVersion; device)".
 */
data class ClientInfo(
    val application: RequestApp,
    val platform: String,
    val osVersion: String,
    val device: RequestDevice
) {
    fun toFormatString(): String = "${application.name}/${application.version} ($platform $osVersion; ${device.name})"

    companion object {
        fun forAndroid(ra: RequestApp, osVersion: String, device: RequestDevice) =
            ClientInfo(application = ra, platform = "Android", osVersion = osVersion, device = device)
    }
}

/**
 * The header name under which toFormatString's text is sent.
 */
val HttpHeaders.clientInfo: String get() = "Client-Info"
