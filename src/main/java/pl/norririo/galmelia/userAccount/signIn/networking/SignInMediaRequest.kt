/*
 * Sign-in request body that pairs an access token with the device.
 */
package pl.norririo.galmelia.userAccount.signIn.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.galmelia.userAccount.device.Device

@Serializable
class SignInMediaRequest(
    @SerialName("access_token")
    private val accessToken: String,
    val device: Device
)
