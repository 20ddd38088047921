/*
 * Status envelope parsed from server replies; its flags compare status with the ServerStatusCode
 * tags and code with 401.
 */
package pl.norririo.galmelia.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ServerStatus(
    val status: String,
    val message: String? = null,
    val code: Int? = null
) {
    val isOK: Boolean
        get() = status == ServerStatusCode.OK.tag
    val isUnauthorized: Boolean
        get() = code == 401
    val isError: Boolean
        get() = status == ServerStatusCode.ERROR.tag
}
