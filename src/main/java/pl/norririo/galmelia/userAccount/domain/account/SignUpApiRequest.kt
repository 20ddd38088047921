/*
 * Sign-up body serialized with kotlinx.serialization: credentials, email, an integer newsletter
 * value and the device.
 */
package pl.norririo.galmelia.userAccount.domain.account

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.userAccount.device.Device

@Serializable
data class SignUpApiRequest(
    val login: String,
    val password: String,
    val email: String,
    val newsletter: Int,
    val device: Device
)
