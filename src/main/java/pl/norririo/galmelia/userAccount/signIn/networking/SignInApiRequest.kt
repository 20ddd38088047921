/*
 * Sign-in request body; with no SerialName annotations, the JSON keys equal the property names.
 */
package pl.norririo.galmelia.userAccount.signIn.networking

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.userAccount.device.Device

@Serializable
data class SignInApiRequest(
    val login: String,
    val password: String,
    val device: Device
)
