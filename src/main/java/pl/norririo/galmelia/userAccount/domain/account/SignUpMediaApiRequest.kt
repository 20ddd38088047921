/*
 * Sign-up body carrying an access token in place of a password and email.
 */
package pl.norririo.galmelia.userAccount.domain.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.galmelia.userAccount.device.Device

/**
 * The token is serialized under the key access_token, and the other keys match the property names.
 */
@Serializable
data class SignUpMediaApiRequest(
    val login: String,
    @SerialName("access_token")
    val accessToken: String,
    val newsletter: Int,
    val device: Device
)
