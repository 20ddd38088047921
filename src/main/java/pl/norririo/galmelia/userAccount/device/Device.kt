package pl.norririo.galmelia.userAccount.device

import kotlinx.serialization.Serializable

/**
 * The phone a session is opened on, sent with sign-in and sign-up.
 */
@Serializable
data class Device(
    val uuid: String,
    val name: String,
)
